/*
 * Binds a layout with a LinearLayout root and five required views: two LinearLayouts, two
 * TextViews and a FrameLayout. bind looks them up in field order and throws a NullPointerException
 * naming the first missing id; otherwise it hands every reference to the private constructor.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityUploadedShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and R.id.chanelLayout share this spelling, which differs from channelText; the
   * lookup in bind relies on the id exactly as spelled.
   */
  @NonNull
  public final LinearLayout chanelLayout;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  private ActivityUploadedShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chanelLayout, @NonNull TextView channelText,
      @NonNull FrameLayout container, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.chanelLayout = chanelLayout;
    this.channelText = channelText;
    this.container = container;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadedShortVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      LinearLayout chanelLayout = ViewBindings.findChildViewById(rootView, id = R.id.chanelLayout);
      if (chanelLayout == null) {
        break missingId;
      }

      TextView channelText = ViewBindings.findChildViewById(rootView, id = R.id.channelText);
      if (channelText == null) {
        break missingId;
      }

      // container is the only FrameLayout looked up; a view of another class under this id fails
      // the cast on assignment.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id = R.id.container);
      if (container == null) {
        break missingId;
      }

      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id = R.id.statusLayout);
      if (statusLayout == null) {
        break missingId;
      }

      TextView statusText = ViewBindings.findChildViewById(rootView, id = R.id.statusText);
      if (statusText == null) {
        break missingId;
      }

      // Needs a LinearLayout root. The five views follow the constructor's parameter order, where
      // the two TextViews could be swapped without a compile error.
      return new ActivityUploadedShortVideoBinding((LinearLayout) rootView, chanelLayout,
          channelText, container, statusLayout, statusText);
    }
    // Example: if statusLayout is absent, the three earlier lookups pass, id holds
    // R.id.statusLayout, and statusText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an empty-state layout rooted in a LinearLayout that holds an image and two tip TextViews.
 * inflate builds it from layout_status_empty and hands the root to bind. bind takes
 * containerLayout from the root, looks up image_empty, large_tip and little_tip in that order, and
 * builds the binding once all three are found.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutStatusEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView largeTip;

  @NonNull
  public final TextView littleTip;

  private LayoutStatusEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageView imageEmpty,
      @NonNull TextView largeTip, @NonNull TextView littleTip) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageEmpty = imageEmpty;
    this.largeTip = largeTip;
    this.littleTip = littleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so the call returns the layout root for bind; the parent, if
    // there is one, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_status_empty, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout and the root are the same view. This cast fails with a ClassCastException
      // before any lookup if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The resource IDs are in snake_case while the fields are in camelCase, and the lookups use
      // the IDs.
      id = R.id.image_empty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.large_tip;
      TextView largeTip = ViewBindings.findChildViewById(rootView, id);
      if (largeTip == null) {
        break missingId;
      }

      id = R.id.little_tip;
      TextView littleTip = ViewBindings.findChildViewById(rootView, id);
      if (littleTip == null) {
        break missingId;
      }

      return new LayoutStatusEmptyBinding((LinearLayout) rootView, containerLayout, imageEmpty,
          largeTip, littleTip);
    }
    // id holds whichever of the three IDs failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

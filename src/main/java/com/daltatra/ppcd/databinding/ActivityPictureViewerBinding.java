/*
 * Binds a RelativeLayout root to a FrameLayout, a LinearLayout, a TextView and a HackyViewPager,
 * and can inflate the activity_picture_viewer layout itself. Both inflate overloads end in bind,
 * which finds the four ids in order and throws on the first absent one.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.views.widget.HackyViewPager;

public final class ActivityPictureViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView pageIndex;

  @NonNull
  public final HackyViewPager pictureLarge;

  private ActivityPictureViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull LinearLayout headerLayout,
      @NonNull TextView pageIndex, @NonNull HackyViewPager pictureLarge) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.headerLayout = headerLayout;
    this.pageIndex = pageIndex;
    this.pictureLarge = pictureLarge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityPictureViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout's own root view, which bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_picture_viewer, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so callers
    // that ask to attach must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pageIndex;
      TextView pageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.pictureLarge;
      // The generic lookup result is assigned to HackyViewPager, so the view with this id must be
      // that class or a subclass, or ClassCastException follows.
      HackyViewPager pictureLarge = ViewBindings.findChildViewById(rootView, id);
      if (pictureLarge == null) {
        break missingId;
      }

      return new ActivityPictureViewerBinding((RelativeLayout) rootView, bottomContainer,
          headerLayout, pageIndex, pictureLarge);
    }
    // For example, when the first three views are found but pictureLarge is not, id holds
    // R.id.pictureLarge and the message ends in id/pictureLarge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

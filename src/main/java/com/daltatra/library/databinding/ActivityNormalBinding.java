/*
 * Binds a screen shell whose LinearLayout root holds a FrameLayout body container and an included
 * header, exposed through its own LayoutHeaderBinding. inflate loads R.layout.activity_normal and
 * hands the root to bind, which resolves both ids in order and throws if either is missing.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivityNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bodyContainer;

  /**
   * Built by LayoutHeaderBinding.bind on the view with id layout_header, so header children are
   * reached through this object rather than directly.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  private ActivityNormalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bodyContainer, @NonNull LayoutHeaderBinding layoutHeader) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets parent shape the root's layout params, while
   * attaching happens by addView only when attachToParent is true.
   */
  @NonNull
  public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyContainer;
      FrameLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      // Returns only after both lookups succeeded; the root must be a LinearLayout for the cast to
      // pass.
      return new ActivityNormalBinding((LinearLayout) rootView, bodyContainer, binding_layoutHeader
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the notification_small_layout view tree and exposes just its RelativeLayout root, with no
 * child fields. inflate inflates the layout without attaching it, adds it to the parent only on
 * request, and bind null-checks and casts the root.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout notification_small_layout.
 */
public final class NotificationSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NotificationSmallLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check alone rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException unless the root is a RelativeLayout.
    return new NotificationSmallLayoutBinding((RelativeLayout) rootView);
  }
}

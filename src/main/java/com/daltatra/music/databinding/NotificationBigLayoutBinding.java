/*
 * Wraps the notification_big_layout view tree, exposing only its RelativeLayout root and no child
 * views. inflate inflates the layout without attaching it, adds it to the parent only when asked,
 * and bind null-checks and then casts the root.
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
 * Binding for layout notification_big_layout.
 */
public final class NotificationBigLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NotificationBigLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBigLayoutBinding bind(@NonNull View rootView) {
    // This is the only guard against a null root, because no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout throws ClassCastException.
    return new NotificationBigLayoutBinding((RelativeLayout) rootView);
  }
}

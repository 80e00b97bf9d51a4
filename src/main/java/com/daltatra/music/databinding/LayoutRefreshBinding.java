/*
 * Wraps the layout_refresh view tree, whose root is a RefreshLayout and which exposes no child
 * views. inflate inflates the layout without attaching it, adds it to the parent only when asked,
 * and bind only null-checks and casts the root.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.library.view.RefreshLayout;
import com.daltatra.music.R;

/**
 * Binding for layout layout_refresh.
 */
public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  private LayoutRefreshBinding(@NonNull RefreshLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View rootView) {
    // Since no children are looked up, this explicit check is the only guard against a null root
    // reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a RefreshLayout.
    return new LayoutRefreshBinding((RefreshLayout) rootView);
  }
}

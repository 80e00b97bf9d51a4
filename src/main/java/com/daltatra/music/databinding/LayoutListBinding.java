/*
 * Wraps a layout whose root is a LoadingRecyclerView and exposes it only through getRoot. inflate
 * builds the view, and bind casts it after a null check.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.library.view.LoadingRecyclerView;
import com.daltatra.music.R;

/**
 * Binding for layout layout_list.
 */
public final class LayoutListBinding implements ViewBinding {
  /**
   * The root is the list itself, so callers reach the LoadingRecyclerView through getRoot rather
   * than through a named field.
   */
  @NonNull
  private final LoadingRecyclerView rootView;

  private LayoutListBinding(@NonNull LoadingRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true makes the next step call addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with a ClassCastException when the view is not a LoadingRecyclerView.
    return new LayoutListBinding((LoadingRecyclerView) rootView);
  }
}

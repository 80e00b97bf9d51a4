/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no child lookups. bind checks
 * for null, casts the root and stores the same instance twice.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout layout_guess_like.
 */
public final class LayoutGuessLikeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView, so columnView and getRoot refer to one RecyclerView.
   */
  @NonNull
  public final RecyclerView columnView;

  private LayoutGuessLikeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView columnView) {
    this.rootView = rootView;
    this.columnView = columnView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_guess_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessLikeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout is a single view. One cast gives both the root and the columnView field, and it
    // fails with a ClassCastException if the view is not a RecyclerView.
    RecyclerView columnView = (RecyclerView) rootView;
    return new LayoutGuessLikeBinding(columnView, columnView);
  }
}

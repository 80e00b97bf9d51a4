/*
 * Holds just the LinearLayout root of the hot word item layout, with no child fields. Both inflate
 * overloads end in bind, which rejects null and casts.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout layout_hot_word_item.
 */
public final class LayoutHotWordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHotWordItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is present, inflation takes its layout params but leaves adding the view to
    // the check below.
    View root = inflater.inflate(R.layout.layout_hot_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotWordItemBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException whose message is rootView, before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires a LinearLayout root.
    return new LayoutHotWordItemBinding((LinearLayout) rootView);
  }
}

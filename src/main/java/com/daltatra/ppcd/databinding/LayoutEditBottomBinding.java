/*
 * Wraps a LinearLayout root with no child views; bind only rejects a null root and casts the rest,
 * and there is no inflate method.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutEditBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEditBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBottomBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new LayoutEditBottomBinding((LinearLayout) rootView);
  }
}

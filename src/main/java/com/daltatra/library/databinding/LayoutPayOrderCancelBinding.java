/*
 * Wraps a LinearLayout root with no child views; bind only checks the argument and casts it.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPayOrderCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPayOrderCancelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayOrderCancelBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", while a root that is not a LinearLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPayOrderCancelBinding((LinearLayout) rootView);
  }
}

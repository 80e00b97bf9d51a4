/*
 * Wraps a ConstraintLayout root in the ViewBinding contract; getRoot returns the stored rootView
 * and no children are exposed.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutTabNumberBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Returns an androidx ConstraintLayout as the ViewBinding root; the class binds no children and
 * has no factory methods.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutAdvertLargeBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

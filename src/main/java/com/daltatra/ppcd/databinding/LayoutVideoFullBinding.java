/*
 * Implements ViewBinding by returning the rootView field, a ConstraintLayout, from getRoot.
 */
package com.daltatra.ppcd.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutVideoFullBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

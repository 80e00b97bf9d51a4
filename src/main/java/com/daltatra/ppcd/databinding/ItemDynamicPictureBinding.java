/*
 * Wraps a ConstraintLayout root for the ViewBinding interface, whose single required method,
 * getRoot, returns this stored field as is.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDynamicPictureBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

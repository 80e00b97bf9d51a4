/*
 * Exposes a ConstraintLayout root through getRoot; no inflate, bind or child-view fields are
 * declared here.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDynamicVideoItemBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

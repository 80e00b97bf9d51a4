/*
 * Exposes a ConstraintLayout field as the ViewBinding root; getRoot narrows the interface's View
 * return type so callers need no cast.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutGalleryPictureBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

/*
 * Holds a FrameLayout root and returns it through the ViewBinding getRoot contract, with no child
 * views bound.
 */
package com.daltatra.ppcd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineDynamicBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

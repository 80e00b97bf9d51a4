/*
 * Exposes a FrameLayout as the root of a view binding through getRoot, with no child view fields.
 */
package com.daltatra.ppcd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUpperFocusBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

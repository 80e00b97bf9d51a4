/*
 * Holds a root LinearLayout and returns it from getRoot, and exposes no child view references.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutVerticalVideoNormalMenuBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

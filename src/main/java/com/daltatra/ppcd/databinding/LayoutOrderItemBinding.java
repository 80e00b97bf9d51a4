/*
 * Implements ViewBinding by returning the LinearLayout stored in rootView; no child views are
 * tracked.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutOrderItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

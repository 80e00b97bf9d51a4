/*
 * Implements ViewBinding by returning the rootView field, a LinearLayout, from getRoot.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoListItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

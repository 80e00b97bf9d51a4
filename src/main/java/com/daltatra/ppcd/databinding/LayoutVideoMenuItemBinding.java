/*
 * Implements ViewBinding by returning the rootView field, a RelativeLayout, from getRoot.
 */
package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoMenuItemBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

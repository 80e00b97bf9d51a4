/*
 * Exposes a RelativeLayout root through getRoot, which returns the private rootView field; no
 * child views are bound.
 */
package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutColorItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

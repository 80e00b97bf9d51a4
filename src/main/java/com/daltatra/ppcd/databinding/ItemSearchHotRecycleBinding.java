/*
 * Wraps a LinearLayout root for the ViewBinding interface, whose single required method, getRoot,
 * returns this stored field.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchHotRecycleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

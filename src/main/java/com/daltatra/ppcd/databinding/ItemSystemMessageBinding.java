/*
 * Exposes a RelativeLayout as this binding's root through the ViewBinding contract; it declares no
 * child view fields.
 */
package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a single root view field through the ViewBinding getRoot method.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityNewsSecondBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}

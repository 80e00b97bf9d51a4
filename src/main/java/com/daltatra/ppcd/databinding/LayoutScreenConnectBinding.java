/*
 * Meets the ViewBinding contract by handing back its LinearLayout rootView field from getRoot,
 * with no view lookup of its own.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutScreenConnectBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Returns a FrameLayout root via the ViewBinding contract; no child views are held and no inflate
 * or bind is offered.
 */
package com.daltatra.ppcd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class JpushInappBannerBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

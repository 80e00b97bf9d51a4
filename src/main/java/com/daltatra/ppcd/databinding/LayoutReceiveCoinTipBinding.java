package com.daltatra.ppcd.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding whose root is a single TextView, returned from the rootView field by
 * getRoot.
 */
public final class LayoutReceiveCoinTipBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}

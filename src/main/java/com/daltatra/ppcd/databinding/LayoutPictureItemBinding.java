package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding by handing back the RelativeLayout held in rootView; no child views are
 * exposed.
 */
public final class LayoutPictureItemBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

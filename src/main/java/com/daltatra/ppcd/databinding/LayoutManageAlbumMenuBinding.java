/*
 * Implements ViewBinding with getRoot returning the single rootView field, typed as a LinearLayout
 * instead of a plain View.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutManageAlbumMenuBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Returns a LinearLayout root through ViewBinding's getRoot and declares no child views or factory
 * methods.
 */
package com.daltatra.ppcd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVoteOptionCheckboxBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

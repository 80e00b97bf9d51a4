package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipIntroBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  /**
   * Returns the field as it is; nothing in this class assigns rootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

package com.daltatra.music.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Info layout binding. Its single child reference is the info TextView on a ConstraintLayout root.
 */
public final class LayoutVipInfoBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public TextView info;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

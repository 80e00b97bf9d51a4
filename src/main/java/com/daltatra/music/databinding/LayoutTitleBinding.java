package com.daltatra.music.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Title layout binding. Its single child reference is titleText on a ConstraintLayout root.
 */
public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public TextView titleText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

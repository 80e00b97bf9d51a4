package com.daltatra.music.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the root and the single tip text view.
 */
public final class LayoutNormalTipBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public TextView tipText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

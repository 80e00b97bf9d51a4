package com.daltatra.music.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * Exposes the root plus the banner and its indicator container and text.
 */
public final class LayoutFullBannerBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public Banner banner;

  @NonNull
  public LinearLayout indicatorLayout;

  @NonNull
  public TextView indicatorText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * The root is a plain View; banner and text are public, non-final fields here.
 */
public final class LayoutBannerViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @NonNull
  public Banner banner;

  @NonNull
  public TextView text;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

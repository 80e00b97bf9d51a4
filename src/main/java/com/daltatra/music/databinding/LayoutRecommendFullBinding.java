package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatra.library.views.SVGView;

/**
 * Binding rooted in a ConstraintLayout. It exposes an SVGView icon, an image and two text lines.
 */
public final class LayoutRecommendFullBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public SVGView icon;

  @NonNull
  public ImageView image;

  @NonNull
  public TextView firstText;

  @NonNull
  public TextView secondText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Sheet list row: a leading icon, title and subtitle, and a trailing arrow image on a
 * ConstraintLayout root.
 */
public final class LayoutSheetListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ImageView icon;

  @NonNull
  public TextView title;

  @NonNull
  public TextView subtitle;

  @NonNull
  public ImageView arrow;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

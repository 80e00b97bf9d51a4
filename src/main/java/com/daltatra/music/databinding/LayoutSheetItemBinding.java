package com.daltatra.music.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatra.library.views.SquareImageView;

/**
 * Sheet item binding with a ConstraintLayout root. Cover, title and subtitle sit alongside a
 * LinearLayout container.
 */
public final class LayoutSheetItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public LinearLayout container;

  @NonNull
  public SquareImageView cover;

  @NonNull
  public TextView title;

  @NonNull
  public TextView subtitle;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

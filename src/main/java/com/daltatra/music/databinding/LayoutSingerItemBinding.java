package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Singer row binding with a ConstraintLayout root, holding the avatar, name and count views.
 */
public final class LayoutSingerItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ImageView avatar;

  @NonNull
  public TextView name;

  @NonNull
  public TextView count;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

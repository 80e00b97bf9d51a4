package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the root plus the title, subtitle, duration and the drag, playing, delete and more icons
 * of a play list row.
 */
public final class LayoutPlayListItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public LinearLayout actionContainer;

  @NonNull
  public ImageView dragIcon;

  @NonNull
  public TextView durationText;

  @NonNull
  public ImageView playingIcon;

  @NonNull
  public TextView subtitleText;

  @NonNull
  public ImageView deleteIcon;

  @NonNull
  public ImageView moreIcon;

  @NonNull
  public TextView titleText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

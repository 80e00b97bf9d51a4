package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the root and the title, artist, cover and duration views of an MV item.
 */
public final class LayoutMvItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView titleText;

  @NonNull
  public TextView artistText;

  @NonNull
  public ImageView coverImage;

  @NonNull
  public TextView durationText;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

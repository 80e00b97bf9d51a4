package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltatra.music.lrc.widget.ManyLyricsView;
import com.daltatra.music.widget.DetailControllerView;

/**
 * Exposes the root plus the controller, cover, lyrics, title, artist and side icon views of the
 * play detail layout.
 */
public final class LayoutPlayDetailBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public DetailControllerView controllerView;

  @NonNull
  public ShapeableImageView coverImage;

  @NonNull
  public ManyLyricsView lyricsView;

  @NonNull
  public TextView artistText;

  @NonNull
  public ImageView leftIcon;

  @NonNull
  public ImageView rightIcon;

  @NonNull
  public TextView titleText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

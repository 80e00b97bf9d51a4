package com.daltatra.music.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatra.library.views.SVGView;

/**
 * Song row binding. Besides the text fields it holds a divider, a more button and separate playing
 * and mv indicator images.
 */
public final class LayoutSingerSongItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ImageView cover;

  @NonNull
  public TextView title;

  @NonNull
  public SVGView icon;

  @NonNull
  public TextView artist;

  @NonNull
  public TextView duration;

  @NonNull
  public View divider;

  @NonNull
  public ImageView moreButton;

  @NonNull
  public ImageView playingIcon;

  @NonNull
  public ImageView mvIcon;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

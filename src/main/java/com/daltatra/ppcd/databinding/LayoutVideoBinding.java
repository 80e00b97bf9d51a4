/*
 * Uses a PreviewVideoPlayer as the binding root, so getRoot hands callers the player view
 * directly.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatra.ppcd.upload.PreviewVideoPlayer;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private PreviewVideoPlayer player;

  @NonNull
  @Override
  public PreviewVideoPlayer getRoot() {
    return player;
  }
}

/*
 * Binds a layout whose root view is itself a PreviewVideoPlayer, so there are no children to look
 * up. bind casts the given view and stores it both as the root and as the public player field.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatra.ppcd.upload.PreviewVideoPlayer;

public final class ActivityDynamicVideoPreviewBinding implements ViewBinding {

  /** The root view of this binding, which is a PreviewVideoPlayer */
  @NonNull private final PreviewVideoPlayer rootView;

  /** An alias for the root view of this binding */
  @NonNull public final PreviewVideoPlayer player;

  private ActivityDynamicVideoPreviewBinding(@NonNull PreviewVideoPlayer rootView,
      @NonNull PreviewVideoPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public PreviewVideoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicVideoPreviewBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class throws ClassCastException here.
    PreviewVideoPlayer view = (PreviewVideoPlayer) rootView;
    return new ActivityDynamicVideoPreviewBinding(view, view);
  }
}

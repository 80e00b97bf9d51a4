/*
 * Binds an already inflated preview layout whose LinearLayout root holds a next TextView, its
 * FrameLayout container and a PreviewVideoPlayer. Only bind is offered, so callers inflate the
 * view themselves and pass its root. bind checks the three children in order and throws on the
 * first one that is missing.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.upload.PreviewVideoPlayer;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final FrameLayout nextContainer;

  @NonNull
  public final PreviewVideoPlayer videoPlayer;

  /**
   * Private, so instances come only from bind once all three children are found.
   */
  private ActivityVideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView next,
      @NonNull FrameLayout nextContainer, @NonNull PreviewVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.next = next;
    this.nextContainer = nextContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so the thrown message names the first missing view. A root
    // that is not a LinearLayout fails at the cast only after all three are found.
    missingId: {
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_container;
      FrameLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      PreviewVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((LinearLayout) rootView, next, nextContainer,
          videoPlayer);
    }
    // getResourceName gives the full name of the failing id, for example ending in
    // id/next_container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

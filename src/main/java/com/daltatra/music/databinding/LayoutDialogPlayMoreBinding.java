/*
 * Wraps the play-more dialog layout, which has a SeekBar and four text views, and exposes each as
 * a typed public field beside the ConstraintLayout root. inflate creates the view tree and passes
 * it to bind. bind can also be called on a tree inflated elsewhere, and it either returns a holder
 * with every field filled or throws.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.music.R;

public final class LayoutDialogPlayMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistDetail;

  @NonNull
  public final TextView musicShare;

  @NonNull
  public final SeekBar playProgress;

  @NonNull
  public final TextView selectQuality;

  @NonNull
  public final TextView volume;

  private LayoutDialogPlayMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistDetail, @NonNull TextView musicShare, @NonNull SeekBar playProgress,
      @NonNull TextView selectQuality, @NonNull TextView volume) {
    this.rootView = rootView;
    this.artistDetail = artistDetail;
    this.musicShare = musicShare;
    this.playProgress = playProgress;
    this.selectQuality = selectQuality;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPlayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_play_more, parent, false);
    // The root is added to the parent only here, after inflation, so it joins the parent at most
    // once. parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPlayMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order artist_detail, music_share, play_progress, select_quality,
    // volume. The first null leaves the block with id still set to that view. For example, if
    // play_progress is absent, the last two are never searched and the message names
    // play_progress.
    missingId: {
      id = R.id.artist_detail;
      TextView artistDetail = ViewBindings.findChildViewById(rootView, id);
      if (artistDetail == null) {
        break missingId;
      }

      id = R.id.music_share;
      TextView musicShare = ViewBindings.findChildViewById(rootView, id);
      if (musicShare == null) {
        break missingId;
      }

      id = R.id.play_progress;
      SeekBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.select_quality;
      TextView selectQuality = ViewBindings.findChildViewById(rootView, id);
      if (selectQuality == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new LayoutDialogPlayMoreBinding((ConstraintLayout) rootView, artistDetail, musicShare,
          playProgress, selectQuality, volume);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltatra.music.R;
import com.daltatra.music.lrc.widget.ManyLyricsView;

/**
 * Binding for a layout inflated directly into a parent. rootView is that parent, so getRoot
 * returns the parent, typed as a plain View.
 */
public final class LayoutPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ShapeableImageView musicCover;

  @NonNull
  public final ManyLyricsView lyricsView;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playListButton;

  private LayoutPlayerViewBinding(@NonNull View rootView, @NonNull TextView artistName,
      @NonNull ShapeableImageView musicCover, @NonNull ManyLyricsView lyricsView,
      @NonNull TextView musicName, @NonNull ImageView nextButton, @NonNull ImageView playButton,
      @NonNull ImageView playListButton) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.musicCover = musicCover;
    this.lyricsView = lyricsView;
    this.musicName = musicName;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.playListButton = playListButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are always added to parent; there is no detached form.
   */
  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop null at runtime, so the check throws with the name
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which is why bind is given parent.
    inflater.inflate(R.layout.layout_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from ids: lyricsView comes from music_lrc, and the buttons from
    // music_next, music_play and music_play_list. Rename ids and fields together. The first
    // missing view stops the search and is named in the error.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.music_cover;
      ShapeableImageView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.music_lrc;
      ManyLyricsView lyricsView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsView == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.music_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.music_play_list;
      ImageView playListButton = ViewBindings.findChildViewById(rootView, id);
      if (playListButton == null) {
        break missingId;
      }

      // rootView is stored uncast as the parent given.
      return new LayoutPlayerViewBinding(rootView, artistName, musicCover, lyricsView, musicName,
          nextButton, playButton, playListButton);
    }
    // Uses the id of the lookup that failed to name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

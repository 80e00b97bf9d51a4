/*
 * Binds a compact player whose views are inflated directly into a parent supplied by the caller,
 * which then acts as the root. The views are song and artist texts, a ShapeableImageView cover, a
 * ManyLyricsView, and next, play and playlist buttons. The only inflate adds the layout's views to
 * parent and runs bind on parent. bind finds the seven children by id and returns a holder when
 * all of them are present.
 */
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

public final class LayoutPlayerViewBinding implements ViewBinding {
  /**
   * A plain View, since the root is the caller's parent rather than a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ShapeableImageView musicCover;

  @NonNull
  public final ManyLyricsView musicLrc;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicPlay;

  @NonNull
  public final ImageView musicPlayList;

  private LayoutPlayerViewBinding(@NonNull View rootView, @NonNull TextView artistName,
      @NonNull ShapeableImageView musicCover, @NonNull ManyLyricsView musicLrc,
      @NonNull TextView musicName, @NonNull ImageView musicNext, @NonNull ImageView musicPlay,
      @NonNull ImageView musicPlayList) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.musicCover = musicCover;
    this.musicLrc = musicLrc;
    this.musicName = musicName;
    this.musicNext = musicNext;
    this.musicPlay = musicPlay;
    this.musicPlayList = musicPlayList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached inflate; the layout's views can only be created inside an existing
   * container.
   */
  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked first because it is both the inflation target and the view that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root to the two-argument inflate attaches the new views to it, and the
    // returned view is discarded.
    inflater.inflate(R.layout.layout_player_view, parent);
    // getRoot of the result returns this same parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from ids: musicLrc comes from music_lrc, and the buttons from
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
      ManyLyricsView musicLrc = ViewBindings.findChildViewById(rootView, id);
      if (musicLrc == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_play;
      ImageView musicPlay = ViewBindings.findChildViewById(rootView, id);
      if (musicPlay == null) {
        break missingId;
      }

      id = R.id.music_play_list;
      ImageView musicPlayList = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayList == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View works as the root once all seven children
      // have been found.
      return new LayoutPlayerViewBinding(rootView, artistName, musicCover, musicLrc, musicName,
          musicNext, musicPlay, musicPlayList);
    }
    // Example: if music_cover is absent, id holds music_cover here and the message names it, even
    // though artist_name was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

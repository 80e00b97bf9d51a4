/*
 * Binds layout_singer_song_item, a ConstraintLayout row, to thirteen typed children: cover art,
 * title and artist text, duration, an index number, several state ImageViews, a divider View and
 * an SVGAImageView. inflate inflates the layout without attaching it, attaches it only when
 * attachToParent is true, and passes the root to bind. bind resolves all thirteen ids in a fixed
 * order. A single missing child aborts the whole binding with a NullPointerException naming that
 * id, so callers never see a partly filled instance.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.library.views.SVGView;
import com.daltatra.music.R;

/**
 * Binding for layout layout_singer_song_item.
 */
public final class LayoutSingerSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView musicCover;

  @NonNull
  public final TextView title;

  @NonNull
  public final SVGView icon;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView duration;

  /**
   * Typed as plain View, so the layout can use any view class for this id without changing the
   * binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView moreButton;

  /**
   * Declared with its fully qualified class name from the svgaplayer library instead of an import.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView playing;

  @NonNull
  public final ImageView mvIcon;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView downloadTag;

  @NonNull
  public final TextView indexPosition;

  @NonNull
  public final ImageView newTag;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the argument order
   * must match the field list.
   */
  private LayoutSingerSongItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView musicCover, @NonNull TextView title, @NonNull SVGView icon, @NonNull TextView artist, @NonNull TextView duration, @NonNull View divider, @NonNull ImageView moreButton, @NonNull com.opensource.svgaplayer.SVGAImageView playing, @NonNull ImageView mvIcon, @NonNull ImageView collect, @NonNull ImageView downloadTag, @NonNull TextView indexPosition, @NonNull ImageView newTag) {
    this.rootView = rootView;
    this.musicCover = musicCover;
    this.title = title;
    this.icon = icon;
    this.artist = artist;
    this.duration = duration;
    this.divider = divider;
    this.moreButton = moreButton;
    this.playing = playing;
    this.mvIcon = mvIcon;
    this.collect = collect;
    this.downloadTag = downloadTag;
    this.indexPosition = indexPosition;
    this.newTag = newTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingerSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingerSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_singer_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingerSongItemBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run top to bottom, and each one sets id before searching, so when a
    // lookup fails id is exactly that view's id and none of the later ones are attempted.
    missingId: {
      id = R.id.music_cover;
      ImageView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      SVGView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.divider;
      // The generic findChildViewById infers View here, so any view type with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.playing;
      com.opensource.svgaplayer.SVGAImageView playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.mv_icon;
      ImageView mvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mvIcon == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.download_tag;
      ImageView downloadTag = ViewBindings.findChildViewById(rootView, id);
      if (downloadTag == null) {
        break missingId;
      }

      id = R.id.index_position;
      TextView indexPosition = ViewBindings.findChildViewById(rootView, id);
      if (indexPosition == null) {
        break missingId;
      }

      id = R.id.new_tag;
      ImageView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException even
      // after all children were found.
      return new LayoutSingerSongItemBinding((ConstraintLayout) rootView, musicCover, title, icon, artist, duration, divider, moreButton, playing, mvIcon, collect, downloadTag, indexPosition, newTag);
    }
    // Only the first missing id is named; once that view is added, the next missing view, if any,
    // is reported on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

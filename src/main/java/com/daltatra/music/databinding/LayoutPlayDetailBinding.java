/*
 * Binds the full play-detail screen under a ConstraintLayout root. It holds a
 * DetailControllerView, a ShapeableImageView cover, a ManyLyricsView, title and artist texts, two
 * side icons and two tag images. inflate creates the tree and passes it to bind, which resolves
 * the nine children by id one after another. A holder is returned only when all nine exist; the
 * first missing id ends the search and is reported in a NullPointerException.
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
import com.daltatra.music.R;
import com.daltatra.music.lrc.widget.ManyLyricsView;
import com.daltatra.music.widget.DetailControllerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for layout layout_play_detail.
 */
public final class LayoutPlayDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DetailControllerView, so the view with id controller_view must be of that class, or
   * bind fails at the assignment.
   */
  @NonNull
  public final DetailControllerView controllerView;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * A ManyLyricsView found under lyrics_view. bind requires it, so a layout without this view
   * cannot be bound by this class.
   */
  @NonNull
  public final ManyLyricsView lyricsView;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView musicQuality;

  @NonNull
  public final ImageView vipTag;

  private LayoutPlayDetailBinding(@NonNull ConstraintLayout rootView, @NonNull DetailControllerView controllerView, @NonNull ShapeableImageView coverImage, @NonNull ManyLyricsView lyricsView, @NonNull TextView artistText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView titleText, @NonNull ImageView musicQuality, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.controllerView = controllerView;
    this.coverImage = coverImage;
    this.lyricsView = lyricsView;
    this.artistText = artistText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.musicQuality = musicQuality;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by the check below only when attachToParent is true, so parent
    // can be null otherwise.
    View root = inflater.inflate(R.layout.layout_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, from controller_view through vip_tag. For example, if
    // left_icon and vip_tag were both absent, the message would name left_icon, because the search
    // stops at the first null and left_icon comes earlier.
    missingId: {
      id = R.id.controller_view;
      DetailControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lyrics_view;
      ManyLyricsView lyricsView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsView == null) {
        break missingId;
      }

      id = R.id.artist_text;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.music_quality;
      ImageView musicQuality = ViewBindings.findChildViewById(rootView, id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Each of the nine views is non-null here, which matches the NonNull fields; the root cast
      // expects a ConstraintLayout.
      return new LayoutPlayDetailBinding((ConstraintLayout) rootView, controllerView, coverImage, lyricsView, artistText, leftIcon, rightIcon, titleText, musicQuality, vipTag);
    }
    // getResourceName maps the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

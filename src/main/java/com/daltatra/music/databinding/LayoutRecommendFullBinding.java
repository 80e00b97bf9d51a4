/*
 * Binds layout_recommend_full to a ConstraintLayout root and six typed children: an SVGView icon,
 * two ImageViews, two TextViews and an SVGAImageView. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, and passes the root to bind. bind resolves
 * the children in a fixed order and either returns a fully populated binding or throws. The
 * binding holds view references only and keeps no other state.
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
 * Binding for layout layout_recommend_full.
 */
public final class LayoutRecommendFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView musicCover;

  /**
   * Declared with its fully qualified class name from the svgaplayer library instead of an import.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView playing;

  private LayoutRecommendFullBinding(@NonNull ConstraintLayout rootView, @NonNull SVGView icon, @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView musicCover, @NonNull com.opensource.svgaplayer.SVGAImageView playing) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
    this.musicCover = musicCover;
    this.playing = playing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the single-argument overload passes
    // null and false, so its root gets no parent layout params.
    View root = inflater.inflate(R.layout.layout_recommend_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendFullBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null result exits the labeled block with id naming
    // that view, so later ids are never checked and only the first missing view is reported.
    missingId: {
      id = R.id.icon;
      SVGView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.music_cover;
      ImageView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.playing;
      com.opensource.svgaplayer.SVGAImageView playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new LayoutRecommendFullBinding((ConstraintLayout) rootView, icon, image, firstText, secondText, musicCover, playing);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // first_text view is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

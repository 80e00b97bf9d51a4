/*
 * Holds the views of one rank item: bind looks up nine child views by id under a given root and
 * builds the binding, and both inflate overloads inflate the layout and pass its root to bind. In
 * bind, id holds the id last looked up, so when a lookup fails the labeled block is left and the
 * exception names that id's resource. getRoot returns the root view that bind received.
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

/**
 * Binding for layout layout_rank_item: one ranking board with its cover and first three songs.
 */
public final class LayoutRankItemBinding implements ViewBinding {
  /**
   * The layout's root, given out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView gradientBackground;

  @NonNull
  public final TextView song1Name;

  @NonNull
  public final TextView song1Singer;

  @NonNull
  public final TextView song2Name;

  @NonNull
  public final TextView song2Singer;

  @NonNull
  public final TextView song3Name;

  @NonNull
  public final TextView song3Singer;

  /**
   * Private, so bind is the only way in, after every view has been found.
   */
  private LayoutRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView cover, @NonNull ImageView gradientBackground, @NonNull TextView song1Name, @NonNull TextView song1Singer, @NonNull TextView song2Name, @NonNull TextView song2Singer, @NonNull TextView song3Name, @NonNull TextView song3Singer) {
    this.rootView = rootView;
    this.title = title;
    this.cover = cover;
    this.gradientBackground = gradientBackground;
    this.song1Name = song1Name;
    this.song1Singer = song1Singer;
    this.song2Name = song2Name;
    this.song2Singer = song2Singer;
    this.song3Name = song3Name;
    this.song3Singer = song3Singer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root view; inflating with attach set
    // would return the parent instead. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out to the exception below with that id.
    missingId: {
      id = R.id.rank_name;
      // Searches the views below rootView, not rootView itself.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rank_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.rank_gradient;
      ImageView gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.rank_first;
      TextView song1Name = ViewBindings.findChildViewById(rootView, id);
      if (song1Name == null) {
        break missingId;
      }

      id = R.id.rank_first_singer;
      TextView song1Singer = ViewBindings.findChildViewById(rootView, id);
      if (song1Singer == null) {
        break missingId;
      }

      id = R.id.rank_second;
      TextView song2Name = ViewBindings.findChildViewById(rootView, id);
      if (song2Name == null) {
        break missingId;
      }

      id = R.id.rank_second_singer;
      TextView song2Singer = ViewBindings.findChildViewById(rootView, id);
      if (song2Singer == null) {
        break missingId;
      }

      id = R.id.rank_third;
      TextView song3Name = ViewBindings.findChildViewById(rootView, id);
      if (song3Name == null) {
        break missingId;
      }

      id = R.id.rank_third_singer;
      TextView song3Singer = ViewBindings.findChildViewById(rootView, id);
      if (song3Singer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutRankItemBinding((ConstraintLayout) rootView, title, cover, gradientBackground, song1Name, song1Singer, song2Name, song2Singer, song3Name, song3Singer);
    }
    // getResourceName gives the full package:type/entry name, ending in id/rank_cover for that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

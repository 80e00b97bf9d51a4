/*
 * Binds the activity_play_list layout: inflate creates the tree, and bind looks up five required
 * children (cover_image, song_recycler, play_all_button, title_text, count_text) in that order. A
 * null lookup ends the sequence, and the missing id's resource name is thrown in a
 * NullPointerException; otherwise the views become final fields of a new binding.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.library.view.LoadingRecyclerView;
import com.daltatra.music.R;

/**
 * Binding for layout activity_play_list.
 */
public final class ActivityPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * LoadingRecyclerView from the base library; a view of another class under song_recycler throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LoadingRecyclerView songRecycler;

  @NonNull
  public final Button playAllButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  private ActivityPlayListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage, @NonNull LoadingRecyclerView songRecycler, @NonNull Button playAllButton, @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.songRecycler = songRecycler;
    this.playAllButton = playAllButton;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView attaches only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayListBinding bind(@NonNull View rootView) {
    // Last id searched; after a break it identifies the missing view for the message.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.song_recycler;
      LoadingRecyclerView songRecycler = ViewBindings.findChildViewById(rootView, id);
      if (songRecycler == null) {
        break missingId;
      }

      id = R.id.play_all_button;
      Button playAllButton = ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All five views were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityPlayListBinding((ConstraintLayout) rootView, coverImage, songRecycler, playAllButton, titleText, countText);
    }
    // Example: with count_text missing, the four earlier views are found and the message names
    // count_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a play-queue row under a ConstraintLayout root. The row has title, subtitle and duration
 * texts, a playing indicator, drag, delete and more icons, and a LinearLayout action group.
 * inflate builds the row and hands it to bind, which looks up the eight children by id. bind
 * returns the holder only when all eight are present and otherwise throws for the first missing
 * one.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout layout_play_list_item.
 */
public final class LayoutPlayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playingIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  private LayoutPlayListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionContainer, @NonNull ImageView dragIcon, @NonNull TextView durationText, @NonNull ImageView playingIcon, @NonNull TextView subtitleText, @NonNull ImageView deleteIcon, @NonNull ImageView moreIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.dragIcon = dragIcon;
    this.durationText = durationText;
    this.playingIcon = playingIcon;
    this.subtitleText = subtitleText;
    this.deleteIcon = deleteIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // attachToParent true then adds the root right away and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayListItemBinding bind(@NonNull View rootView) {
    int id;
    // The search order is action_container, drag_icon, duration_text, playing_icon, subtitle_text,
    // delete_icon, more_icon, title_text. A row missing both subtitle_text and title_text reports
    // subtitle_text, since title_text is searched last.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.playing_icon;
      ImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the cast requires the row root to be a ConstraintLayout.
      return new LayoutPlayListItemBinding((ConstraintLayout) rootView, actionContainer, dragIcon, durationText, playingIcon, subtitleText, deleteIcon, moreIcon, titleText);
    }
    // id still holds the value set just before the lookup that returned null, and getResourceName
    // turns it into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_sheet_item to a ConstraintLayout root with five children: a LinearLayout, a
 * SquareImageView, two TextViews and a FrameLayout. inflate inflates the layout without attaching
 * it, adds it to the parent only when asked, and calls bind. bind finds every child by id and
 * returns the binding, or throws naming the first id it could not find.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.library.views.SquareImageView;
import com.daltatra.music.R;

/**
 * Binding for layout layout_sheet_item.
 */
public final class LayoutSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up from the sheet_container id, so the field name and the id differ.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SquareImageView cover;

  /**
   * Resolved from the music_name id.
   */
  @NonNull
  public final TextView title;

  /**
   * Resolved from the play_count id.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout playContainer;

  private LayoutSheetItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull SquareImageView cover, @NonNull TextView title, @NonNull TextView subtitle, @NonNull FrameLayout playContainer) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.title = title;
    this.subtitle = subtitle;
    this.playContainer = playContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several children are absent:
    // sheet_container is checked first and play_container last.
    missingId: {
      id = R.id.sheet_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.music_cover;
      SquareImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.play_count;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.play_container;
      FrameLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new LayoutSheetItemBinding((ConstraintLayout) rootView, container, cover, title, subtitle, playContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

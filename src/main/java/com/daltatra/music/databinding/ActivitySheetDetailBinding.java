/*
 * Binds the activity_sheet_detail layout, rooted at a CoordinatorLayout with an AppBarLayout:
 * inflate builds the tree, and bind resolves ten required children by id. Field names mostly
 * follow their ids, but contentContainer is read from scroll_container. The first missing id stops
 * the sequence and is reported by resource name in a NullPointerException; otherwise the typed
 * views go to the private constructor in a fixed order.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.library.view.titlebar.TitleBar;
import com.daltatra.library.views.SquareImageView;
import com.daltatra.music.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for layout activity_sheet_detail.
 */
public final class ActivitySheetDetailBinding implements ViewBinding {
  /**
   * CoordinatorLayout root; bind casts to this type, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from the scroll_container id, not a content_container id, so a missing view here is
   * reported as scroll_container.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descText;

  /**
   * SquareImageView and TitleBar are project classes; a view of another class under their ids
   * throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SquareImageView squareCover;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView playAll;

  @NonNull
  public final LinearLayout playAllContainer;

  /**
   * Parameters arrive in the same order bind passes them; any reordering must change both.
   */
  private ActivitySheetDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer, @NonNull ImageView coverImage, @NonNull TextView descText, @NonNull SquareImageView squareCover, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TitleBar titleBar, @NonNull TextView playAll, @NonNull LinearLayout playAllContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.coverImage = coverImage;
    this.descText = descText;
    this.squareCover = squareCover;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.playAll = playAll;
    this.playAllContainer = playAllContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; a given parent only shapes layout params, and addView attaches
    // afterwards when requested. Asking to attach with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_sheet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetDetailBinding bind(@NonNull View rootView) {
    // Id of the lookup in progress; after a break it points at the missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Example: if scroll_container is missing, app_bar is found first and the message names
      // scroll_container, while the field affected is contentContainer.
      id = R.id.scroll_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.square_cover;
      SquareImageView squareCover = ViewBindings.findChildViewById(rootView, id);
      if (squareCover == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.play_all;
      TextView playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.play_all_container;
      LinearLayout playAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (playAllContainer == null) {
        break missingId;
      }

      return new ActivitySheetDetailBinding((CoordinatorLayout) rootView, appBar, contentContainer, coverImage, descText, squareCover, subtitleText, titleText, titleBar, playAll, playAllContainer);
    }
    // Resource name in package:type/entry form, joined to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

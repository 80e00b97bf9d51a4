/*
 * Binds the activity_singer_detail layout, rooted at a CoordinatorLayout: inflate creates the
 * views, and bind resolves eleven required children by id, from app_bar to singer_info, then
 * passes them to the private constructor. The first missing id ends the sequence and is named by
 * its resource name in a NullPointerException, so every id listed in bind must exist in the
 * layout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.library.view.titlebar.TitleBar;
import com.daltatra.library.views.SquareImageView;
import com.daltatra.music.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for layout activity_singer_detail.
 */
public final class ActivitySingerDetailBinding implements ViewBinding {
  /**
   * Coordinator root; bind casts the inflated root to this class and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * SquareImageView under avatar_image; a view of another class there throws ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final SquareImageView avatarImage;

  /**
   * Nested ConstraintLayout found by id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout introLayout;

  /**
   * TitleBar from the base library, also required; it is looked up after intro_layout.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView playAll;

  @NonNull
  public final LinearLayout singerInfo;

  /**
   * Only bind calls this, after all eleven lookups succeed, so no argument is null.
   */
  private ActivitySingerDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView backgroundImage, @NonNull SquareImageView avatarImage, @NonNull ConstraintLayout introLayout, @NonNull TitleBar titleBar, @NonNull TextView followText, @NonNull TextView nameText, @NonNull TextView fansText, @NonNull TextView introText, @NonNull TextView playAll, @NonNull LinearLayout singerInfo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.introLayout = introLayout;
    this.titleBar = titleBar;
    this.followText = followText;
    this.nameText = nameText;
    this.fansText = fansText;
    this.introText = introText;
    this.playAll = playAll;
    this.singerInfo = singerInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is a separate addView when attachToParent is true,
    // which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.activity_singer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingerDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path reads the id that failed.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      SquareImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      ConstraintLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.fans_text;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      // Example: if intro_text is absent, the eight lookups before it succeed and the message
      // names intro_text; play_all and singer_info are not searched.
      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.play_all;
      TextView playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.singer_info;
      LinearLayout singerInfo = ViewBindings.findChildViewById(rootView, id);
      if (singerInfo == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; any other root type throws ClassCastException.
      return new ActivitySingerDetailBinding((CoordinatorLayout) rootView, appBar, backgroundImage, avatarImage, introLayout, titleBar, followText, nameText, fansText, introText, playAll, singerInfo);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_video_base layout for a video screen: an ad player, a main video player, a
 * loading view, back and play-status icons, and a share bar with a seek bar and current and total
 * text. inflate builds the view tree and delegates to bind, which resolves each required child by
 * id in a fixed order and fails on the first one that is absent. The root ConstraintLayout is
 * exposed twice, through getRoot and as contentLayout, because bind reuses the root for that field
 * instead of searching for it.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.library.view.PageLoadingView;
import com.brilerex.ifvod.R;
import com.daltatra.ppcd.video.player.LiteVideoAdPlayer;
import com.daltatra.ppcd.video.player.LiteVideoPlayer;

public final class ActivityVideoBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiteVideoAdPlayer adPlayer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView changeMachine;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PageLoadingView fullLoading;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final ImageView playStatus;

  @NonNull
  public final FrameLayout playerContent;

  @NonNull
  public final RelativeLayout shareContent;

  @NonNull
  public final TextView shareCurrent;

  @NonNull
  public final ImageView shareOut;

  @NonNull
  public final SeekBar shareProgress;

  @NonNull
  public final TextView shareTotal;

  @NonNull
  public final LiteVideoPlayer videoPlayer;

  /**
   * Private, so the only way to build an instance is bind, after all of its lookups pass.
   */
  private ActivityVideoBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiteVideoAdPlayer adPlayer, @NonNull FrameLayout bottomContainer,
      @NonNull ImageView changeMachine, @NonNull ConstraintLayout contentLayout,
      @NonNull PageLoadingView fullLoading, @NonNull ImageView leftBack,
      @NonNull ImageView playStatus, @NonNull FrameLayout playerContent,
      @NonNull RelativeLayout shareContent, @NonNull TextView shareCurrent,
      @NonNull ImageView shareOut, @NonNull SeekBar shareProgress, @NonNull TextView shareTotal,
      @NonNull LiteVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.adPlayer = adPlayer;
    this.bottomContainer = bottomContainer;
    this.changeMachine = changeMachine;
    this.contentLayout = contentLayout;
    this.fullLoading = fullLoading;
    this.leftBack = leftBack;
    this.playStatus = playStatus;
    this.playerContent = playerContent;
    this.shareContent = shareContent;
    this.shareCurrent = shareCurrent;
    this.shareOut = shareOut;
    this.shareProgress = shareProgress;
    this.shareTotal = shareTotal;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params, and
    // addView runs on it by hand, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_video_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id being looked up, so leaving the block early carries the missing
    // view's id to the error message below.
    missingId: {
      id = R.id.adPlayer;
      LiteVideoAdPlayer adPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The field changeMachine is filled from the id changeMeschine, and the error message on a
      // miss reports the id's name, not the field's.
      id = R.id.changeMeschine;
      ImageView changeMachine = ViewBindings.findChildViewById(rootView, id);
      if (changeMachine == null) {
        break missingId;
      }

      // The content layout is the root itself, so it needs no lookup and cannot be missing, since
      // findChildViewById searches only below the root. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException after the first three lookups and before the rest run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.full_loading;
      PageLoadingView fullLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullLoading == null) {
        break missingId;
      }

      id = R.id.leftBack;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.playStatus;
      ImageView playStatus = ViewBindings.findChildViewById(rootView, id);
      if (playStatus == null) {
        break missingId;
      }

      id = R.id.playerContent;
      FrameLayout playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      id = R.id.shareContent;
      RelativeLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.shareCurrent;
      TextView shareCurrent = ViewBindings.findChildViewById(rootView, id);
      if (shareCurrent == null) {
        break missingId;
      }

      id = R.id.shareOut;
      ImageView shareOut = ViewBindings.findChildViewById(rootView, id);
      if (shareOut == null) {
        break missingId;
      }

      id = R.id.shareProgress;
      SeekBar shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      id = R.id.shareTotal;
      TextView shareTotal = ViewBindings.findChildViewById(rootView, id);
      if (shareTotal == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The lookup's generic return is cast to the declared type, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      LiteVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and contentLayout refer to one object.
      return new ActivityVideoBaseBinding((ConstraintLayout) rootView, adPlayer, bottomContainer,
          changeMachine, contentLayout, fullLoading, leftBack, playStatus, playerContent,
          shareContent, shareCurrent, shareOut, shareProgress, shareTotal, videoPlayer);
    }
    // Converts the int id to its resource name, for example ending in id/shareOut when that view
    // is absent, and throws with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

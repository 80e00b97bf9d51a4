/*
 * Binds the views of a local video detail screen with a LinearLayout root, including a
 * DynamicVideoPlayer, a LoadingView and the comment, like and collect views. Either inflate
 * overload expands the layout and passes its root to bind. bind resolves sixteen required children
 * by id and throws on the first one that is absent. After a successful bind the public final
 * fields stay fixed to those views. The root itself doubles as the rootLayout field, so getRoot
 * and rootLayout refer to the same LinearLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingView;
import com.daltatra.ppcd.video.player.DynamicVideoPlayer;

public final class ActivityLocalVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomInputContainer;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final TextView collectStatus;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final TextView commentEdit;

  @NonNull
  public final ImageView commentUserImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Not a separate child view: bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final ImageView userAction;

  @NonNull
  public final DynamicVideoPlayer videoPlayer;

  @NonNull
  public final TextView zanCount;

  @NonNull
  public final ImageView zanImg;

  /**
   * Private; instances come only from bind, after every one of the sixteen lookups has returned a
   * view.
   */
  private ActivityLocalVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomInputContainer, @NonNull LinearLayout collectContainer,
      @NonNull ImageView collectImg, @NonNull TextView collectStatus,
      @NonNull RelativeLayout commentContainer, @NonNull TextView commentEdit,
      @NonNull ImageView commentUserImage, @NonNull ImageView ivBack,
      @NonNull LinearLayout likeContainer, @NonNull LoadingView loadingView,
      @NonNull LinearLayout rootLayout, @NonNull FrameLayout titleContainer,
      @NonNull TextView tvCommentCount, @NonNull ImageView userAction,
      @NonNull DynamicVideoPlayer videoPlayer, @NonNull TextView zanCount,
      @NonNull ImageView zanImg) {
    this.rootView = rootView;
    this.bottomInputContainer = bottomInputContainer;
    this.collectContainer = collectContainer;
    this.collectImg = collectImg;
    this.collectStatus = collectStatus;
    this.commentContainer = commentContainer;
    this.commentEdit = commentEdit;
    this.commentUserImage = commentUserImage;
    this.ivBack = ivBack;
    this.likeContainer = likeContainer;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.tvCommentCount = tvCommentCount;
    this.userAction = userAction;
    this.videoPlayer = videoPlayer;
    this.zanCount = zanCount;
    this.zanImg = zanImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attach, so the root has no parent from which to
   * build layout params.
   */
  @NonNull
  public static ActivityLocalVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by the explicit addView instead, so attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_local_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookups run in field order, so with several ids absent the message names the earliest,
    // for example bottom_input_container before zanImg.
    missingId: {
      id = R.id.bottom_input_container;
      LinearLayout bottomInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputContainer == null) {
        break missingId;
      }

      id = R.id.collect_container;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.collectImg;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collectStatus;
      TextView collectStatus = ViewBindings.findChildViewById(rootView, id);
      if (collectStatus == null) {
        break missingId;
      }

      id = R.id.comment_container;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.commentEdit;
      TextView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentUserImage;
      ImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a LinearLayout throws
      // ClassCastException at this point, before the title_container lookup and the ones after it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.user_action;
      ImageView userAction = ViewBindings.findChildViewById(rootView, id);
      if (userAction == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The lookup returns the view cast to the declared field type. A view with this id of
      // another class throws ClassCastException on this line instead of reaching the null check.
      DynamicVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.zanCount;
      TextView zanCount = ViewBindings.findChildViewById(rootView, id);
      if (zanCount == null) {
        break missingId;
      }

      id = R.id.zanImg;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object already
      // stored as rootLayout.
      return new ActivityLocalVideoDetailBinding((LinearLayout) rootView, bottomInputContainer,
          collectContainer, collectImg, collectStatus, commentContainer, commentEdit,
          commentUserImage, ivBack, likeContainer, loadingView, rootLayout, titleContainer,
          tvCommentCount, userAction, videoPlayer, zanCount, zanImg);
    }
    // Resolves the id that failed to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

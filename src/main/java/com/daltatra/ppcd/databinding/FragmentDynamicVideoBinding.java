/*
 * Binds the fragment_dynamic_video layout, whose root is a LinearLayout, to typed final fields.
 * inflate creates the tree and passes its root to bind. bind looks up each required child in a
 * fixed sequence, then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. The root is stored twice, behind getRoot and in the public
 * rootView field.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.daltatra.ppcd.video.player.DynamicVideoPlayer;

public final class FragmentDynamicVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout bottomInputContainer;

  /**
   * Bound from R.id.btn_retry.
   */
  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout collectContainer;

  /**
   * Bound from R.id.collectImg.
   */
  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final TextView collectStatus;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final TextView commentEdit;

  @NonNull
  public final ImageView commentUserImage;

  @NonNull
  public final LinearLayout failedContainer;

  @NonNull
  public final TextView failedLargeTip;

  /**
   * Bound from R.id.iv_back.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout likeContainer;

  /**
   * The same object as the private rootLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Bound from R.id.tv_comment_count.
   */
  @NonNull
  public final TextView commentCountText;

  /**
   * Bound from R.id.user_action.
   */
  @NonNull
  public final ImageView userActionButton;

  /**
   * Bound from R.id.video_player; the view in the layout must be a DynamicVideoPlayer, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DynamicVideoPlayer videoPlayer;

  /**
   * Bound from R.id.zanCount.
   */
  @NonNull
  public final TextView likeCountText;

  /**
   * Bound from R.id.zanImg.
   */
  @NonNull
  public final ImageView likeImage;

  /**
   * Only bind calls this. Several parameters share a type, so the call's argument order must match
   * this list or views land in the wrong fields without a compile error.
   */
  private FragmentDynamicVideoBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout bottomInputContainer, @NonNull Button retryButton,
      @NonNull LinearLayout collectContainer, @NonNull ImageView collectImage,
      @NonNull TextView collectStatus, @NonNull RelativeLayout commentContainer,
      @NonNull TextView commentEdit, @NonNull ImageView commentUserImage,
      @NonNull LinearLayout failedContainer, @NonNull TextView failedLargeTip,
      @NonNull ImageView backImage, @NonNull LinearLayout likeContainer,
      @NonNull LinearLayout rootView, @NonNull FrameLayout titleContainer,
      @NonNull TextView commentCountText, @NonNull ImageView userActionButton,
      @NonNull DynamicVideoPlayer videoPlayer, @NonNull TextView likeCountText,
      @NonNull ImageView likeImage) {
    this.rootLayout = rootLayout;
    this.bottomInputContainer = bottomInputContainer;
    this.retryButton = retryButton;
    this.collectContainer = collectContainer;
    this.collectImage = collectImage;
    this.collectStatus = collectStatus;
    this.commentContainer = commentContainer;
    this.commentEdit = commentEdit;
    this.commentUserImage = commentUserImage;
    this.failedContainer = failedContainer;
    this.failedLargeTip = failedLargeTip;
    this.backImage = backImage;
    this.likeContainer = likeContainer;
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.commentCountText = commentCountText;
    this.userActionButton = userActionButton;
    this.videoPlayer = videoPlayer;
    this.likeCountText = likeCountText;
    this.likeImage = likeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind needs, rather than
    // parent; attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_dynamic_video, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicVideoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Only a break reaches the code after this block; a full pass returns from inside it.
    missingId: {
      id = R.id.bottom_input_container;
      // A null result means no view beneath rootView has this id. A view of another class under
      // the id fails the cast on assignment instead.
      LinearLayout bottomInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputContainer == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.collect_container;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.collectImg;
      ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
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

      id = R.id.failedContainer;
      LinearLayout failedContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedContainer == null) {
        break missingId;
      }

      id = R.id.failedLargeTip;
      TextView failedLargeTip = ViewBindings.findChildViewById(rootView, id);
      if (failedLargeTip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      // Placed between the like_container and title_container lookups. A missing view before this
      // point is reported ahead of a ClassCastException from a root that is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.user_action;
      ImageView userActionButton = ViewBindings.findChildViewById(rootView, id);
      if (userActionButton == null) {
        break missingId;
      }

      id = R.id.video_player;
      DynamicVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.zanCount;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.zanImg;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      // rootContainer fills both the private root and the public rootView field.
      return new FragmentDynamicVideoBinding(rootContainer, bottomInputContainer,
          retryButton, collectContainer, collectImage, collectStatus, commentContainer, commentEdit,
          commentUserImage, failedContainer, failedLargeTip, backImage, likeContainer, rootContainer,
          titleContainer, commentCountText, userActionButton, videoPlayer, likeCountText,
          likeImage);
    }
    // For example "com.brilerex.ifvod:id/video_player" when the player is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking btn_retry yields the fixed prefix followed by that id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_dynamic_detail layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands the root to
 * bind. bind finds each required child under that root and passes them, with the root, to the
 * private constructor. Every field is final and set once, so an instance exists only when every
 * lookup succeeded; otherwise bind throws and nothing is returned. Callers take the top view from
 * getRoot and the children from the public fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.FlowLayout;
import com.daltatra.library.views.LoadingView;
import com.daltatra.ppcd.views.widget.DynamicExpandTextView;

/**
 * Implementing ViewBinding lets generic code ask any binding for its top view through getRoot.
 */
public final class FragmentDynamicDetailBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same FrameLayout here and to the public rootView field, so both
   * always refer to one object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Bound from R.id.back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.blackList.
   */
  @NonNull
  public final TextView blackListText;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomContentContainer;

  @NonNull
  public final LinearLayout bottomInputContainer;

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
  public final MotionLayout contentContainer;

  @NonNull
  public final TextView expandText;

  /**
   * Bound from R.id.fold_text and typed as the custom DynamicExpandTextView, so the view under
   * that id in the layout must be of that class.
   */
  @NonNull
  public final DynamicExpandTextView foldText;

  @NonNull
  public final ViewPager2 imageGallery;

  /**
   * Bound from R.id.iv_avatar.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final LoadingView loadingView;

  /**
   * The same object as the private rootLayout, exposed as a public field.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlowLayout tagGroup;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final LinearLayout topFlagContainer;

  /**
   * Bound from R.id.tv_comment_count.
   */
  @NonNull
  public final TextView commentCountText;

  /**
   * Bound from R.id.tv_expand; a different view from expandText, which comes from
   * R.id.expand_text.
   */
  @NonNull
  public final TextView expandLabel;

  /**
   * Bound from R.id.tv_fold; a different view from foldText, which comes from R.id.fold_text.
   */
  @NonNull
  public final TextView foldLabel;

  /**
   * Bound from R.id.tv_follow; a CheckedTextView carries a checked state alongside its text.
   */
  @NonNull
  public final android.widget.CheckedTextView followButton;

  @NonNull
  public final TextView galleryIndexText;

  @NonNull
  public final TextView imageFlagText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  /**
   * Bound from R.id.user_action.
   */
  @NonNull
  public final ImageView userActionButton;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  /**
   * Bound from R.id.userVipImage.
   */
  @NonNull
  public final ImageView vipImage;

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
   * Private, so bind is the only way to create an instance. The argument order in bind must match
   * this list exactly: many parameters share a type, so a swap would still compile but put the
   * wrong view in a field.
   */
  private FragmentDynamicDetailBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout actionContainer, @NonNull FrameLayout avatarContainer,
      @NonNull ImageView backButton, @NonNull TextView blackListText,
      @NonNull FrameLayout bottomContainer, @NonNull LinearLayout bottomContentContainer,
      @NonNull LinearLayout bottomInputContainer, @NonNull LinearLayout collectContainer,
      @NonNull ImageView collectImage, @NonNull TextView collectStatus,
      @NonNull RelativeLayout commentContainer, @NonNull TextView commentEdit,
      @NonNull ImageView commentUserImage, @NonNull MotionLayout contentContainer,
      @NonNull TextView expandText, @NonNull DynamicExpandTextView foldText,
      @NonNull ViewPager2 imageGallery, @NonNull ImageView avatarImage,
      @NonNull LinearLayout likeContainer, @NonNull LoadingView loadingView,
      @NonNull FrameLayout rootView, @NonNull FlowLayout tagGroup,
      @NonNull FrameLayout titleContainer, @NonNull LinearLayout topFlagContainer,
      @NonNull TextView commentCountText, @NonNull TextView expandLabel,
      @NonNull TextView foldLabel, @NonNull android.widget.CheckedTextView followButton,
      @NonNull TextView galleryIndexText, @NonNull TextView imageFlagText,
      @NonNull TextView locationText, @NonNull TextView timeText, @NonNull TextView userNameText,
      @NonNull ImageView userActionButton, @NonNull ConstraintLayout userInfoContainer,
      @NonNull ImageView vipImage, @NonNull TextView likeCountText, @NonNull ImageView likeImage) {
    this.rootLayout = rootLayout;
    this.actionContainer = actionContainer;
    this.avatarContainer = avatarContainer;
    this.backButton = backButton;
    this.blackListText = blackListText;
    this.bottomContainer = bottomContainer;
    this.bottomContentContainer = bottomContentContainer;
    this.bottomInputContainer = bottomInputContainer;
    this.collectContainer = collectContainer;
    this.collectImage = collectImage;
    this.collectStatus = collectStatus;
    this.commentContainer = commentContainer;
    this.commentEdit = commentEdit;
    this.commentUserImage = commentUserImage;
    this.contentContainer = contentContainer;
    this.expandText = expandText;
    this.foldText = foldText;
    this.imageGallery = imageGallery;
    this.avatarImage = avatarImage;
    this.likeContainer = likeContainer;
    this.loadingView = loadingView;
    this.rootView = rootView;
    this.tagGroup = tagGroup;
    this.titleContainer = titleContainer;
    this.topFlagContainer = topFlagContainer;
    this.commentCountText = commentCountText;
    this.expandLabel = expandLabel;
    this.foldLabel = foldLabel;
    this.followButton = followButton;
    this.galleryIndexText = galleryIndexText;
    this.imageFlagText = imageFlagText;
    this.locationText = locationText;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.userActionButton = userActionButton;
    this.userInfoContainer = userInfoContainer;
    this.vipImage = vipImage;
    this.likeCountText = likeCountText;
    this.likeImage = likeImage;
  }

  /**
   * Returns the top view of the layout, the one inflate produced or bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false even when attaching is requested. With false, LayoutInflater
   * returns the layout's own root, taking layout params from parent when parent is non-null. With
   * true it would return parent itself, which bind cannot use as the layout root. Adding the root
   * afterwards with addView yields the same tree.
   */
  @NonNull
  public static FragmentDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from fragment_dynamic_detail, whether it comes from inflate or from
   * another inflation; rootView must be a FrameLayout.
   */
  @NonNull
  public static FragmentDynamicDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return below, so control reaches the throw only when a view is missing.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.action_container;
      // findChildViewById searches the views beneath rootView and gives null when none has the id.
      // The result is cast to the declared type on assignment, so a view of another class under
      // that id throws ClassCastException rather than being reported as missing.
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blackList;
      TextView blackListText = ViewBindings.findChildViewById(rootView, id);
      if (blackListText == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_content_container;
      LinearLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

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

      id = R.id.content_container;
      MotionLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.fold_text;
      DynamicExpandTextView foldText = ViewBindings.findChildViewById(rootView, id);
      if (foldText == null) {
        break missingId;
      }

      id = R.id.image_gallery;
      ViewPager2 imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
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

      // This cast runs after the lookups before it, so a missing view among those is reported
      // first. For example, a LinearLayout root lacking action_container gives the missing-view
      // exception, while a LinearLayout root holding every child up to loading_view throws
      // ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tag_group;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_flag_container;
      LinearLayout topFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFlagContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView foldLabel = ViewBindings.findChildViewById(rootView, id);
      if (foldLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      android.widget.CheckedTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.tv_gallery_index;
      TextView galleryIndexText = ViewBindings.findChildViewById(rootView, id);
      if (galleryIndexText == null) {
        break missingId;
      }

      id = R.id.tv_image_flag;
      TextView imageFlagText = ViewBindings.findChildViewById(rootView, id);
      if (imageFlagText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_action;
      ImageView userActionButton = ViewBindings.findChildViewById(rootView, id);
      if (userActionButton == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.userVipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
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

      // rootContainer is passed twice: first as the private root, then again for the public
      // rootView field.
      return new FragmentDynamicDetailBinding(rootContainer, actionContainer,
          avatarContainer, backButton, blackListText, bottomContainer, bottomContentContainer,
          bottomInputContainer, collectContainer, collectImage, collectStatus, commentContainer,
          commentEdit, commentUserImage, contentContainer, expandText, foldText, imageGallery,
          avatarImage, likeContainer, loadingView, rootContainer, tagGroup, titleContainer,
          topFlagContainer, commentCountText, expandLabel, foldLabel, followButton,
          galleryIndexText, imageFlagText, locationText, timeText, userNameText, userActionButton,
          userInfoContainer, vipImage, likeCountText, likeImage);
    }
    // The name has the form package:type/entry, e.g. "com.brilerex.ifvod:id/back" when the back view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

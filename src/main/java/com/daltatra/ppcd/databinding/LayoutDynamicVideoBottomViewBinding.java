/*
 * Binds the layout_dynamic_video_bottom_view layout, a FrameLayout root, to seventeen typed child
 * views. These include a MotionLayout content area, a ConstraintLayout user-info block, a
 * FlowLayout tag group, a DynamicExpandTextView, a CheckedTextView and several plain TextViews and
 * ImageViews. Both inflate overloads produce the root and hand it to bind. bind resolves each
 * child by id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. Every field of a returned instance therefore refers to a
 * view found under the root.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.views.FlowLayout;
import com.daltatra.ppcd.views.widget.DynamicExpandTextView;

public final class LayoutDynamicVideoBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView blackList;

  @NonNull
  public final LinearLayout bottomContentContainer;

  /**
   * Typed as MotionLayout, so the view found under content_container must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MotionLayout contentContainer;

  @NonNull
  public final TextView expandText;

  /**
   * Uses the custom DynamicExpandTextView type, so the layout must declare that class under
   * fold_text for bind to succeed.
   */
  @NonNull
  public final DynamicExpandTextView foldText;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A FlowLayout from the shared library module; the binding only holds the reference and adds no
   * tags to it.
   */
  @NonNull
  public final FlowLayout tagGroup;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFold;

  /**
   * A CheckedTextView rather than a plain TextView, so its checked state is available to callers
   * through this field.
   */
  @NonNull
  public final CheckedTextView tvFollow;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final ImageView userVipImage;

  /**
   * Private, so bind is the only creator in this class; the long argument list follows field
   * declaration order, and reordering it would silently swap views of the same type.
   */
  private LayoutDynamicVideoBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull FrameLayout avatarContainer,
      @NonNull TextView blackList, @NonNull LinearLayout bottomContentContainer,
      @NonNull MotionLayout contentContainer, @NonNull TextView expandText,
      @NonNull DynamicExpandTextView foldText, @NonNull ImageView ivAvatar,
      @NonNull FlowLayout tagGroup, @NonNull TextView tvExpand, @NonNull TextView tvFold,
      @NonNull CheckedTextView tvFollow, @NonNull TextView tvLocation, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull ConstraintLayout userInfoContainer,
      @NonNull ImageView userVipImage) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.avatarContainer = avatarContainer;
    this.blackList = blackList;
    this.bottomContentContainer = bottomContentContainer;
    this.contentContainer = contentContainer;
    this.expandText = expandText;
    this.foldText = foldText;
    this.ivAvatar = ivAvatar;
    this.tagGroup = tagGroup;
    this.tvExpand = tvExpand;
    this.tvFold = tvFold;
    this.tvFollow = tvFollow;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userInfoContainer = userInfoContainer;
    this.userVipImage = userVipImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicVideoBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from the XML are not applied and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicVideoBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with com.brilerex.ifvod.R because the bare R in this file is the
    // imported androidx.loader.R.
    View root = inflater.inflate(com.brilerex.ifvod.R.layout.layout_dynamic_video_bottom_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root itself because inflate was called with attachToRoot false.
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicVideoBottomViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so any break leaves the failing id ready
    // for the error message built after the block.
    int id;
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // From this lookup on, each id is named with the fully qualified com.brilerex.ifvod.R; the
      // order of these checks decides which id is reported when several are absent.
      id = com.brilerex.ifvod.R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.blackList;
      TextView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.bottom_content_container;
      LinearLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.content_container;
      MotionLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.fold_text;
      // findChildViewById is generic, so the cast to DynamicExpandTextView happens at this
      // assignment; a view of another class under fold_text throws ClassCastException rather than
      // reaching the missing-view path.
      DynamicExpandTextView foldText = ViewBindings.findChildViewById(rootView, id);
      if (foldText == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tag_group;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tv_follow;
      // A view found under tv_follow that is not a CheckedTextView fails at this assignment with
      // ClassCastException rather than reaching the missing-view path.
      CheckedTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.user_info_container;
      ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = com.brilerex.ifvod.R.id.userVipImage;
      ImageView userVipImage = ViewBindings.findChildViewById(rootView, id);
      if (userVipImage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups return non-null; the root is cast to FrameLayout
      // here, so a root of another class fails only after every child was found.
      return new LayoutDynamicVideoBottomViewBinding((FrameLayout) rootView, actionContainer,
          avatarContainer, blackList, bottomContentContainer, contentContainer, expandText, foldText,
          ivAvatar, tagGroup, tvExpand, tvFold, tvFollow, tvLocation, tvTime, tvUserName,
          userInfoContainer, userVipImage);
    }
    // getResourceName converts the stored numeric id into its full package:type/entry name, so the
    // message identifies the missing view by name; it throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

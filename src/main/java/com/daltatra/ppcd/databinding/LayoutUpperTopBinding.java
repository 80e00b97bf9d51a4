/*
 * Holds typed references to the views of a layout rooted in a FrameLayout: a group of TextViews,
 * three ImageViews and one LinearLayout container. Only bind is offered, so the caller must
 * already hold the inflated root view. bind resolves each view by id in a fixed order and either
 * returns a fully populated binding or throws. The fields are final, so the references never
 * change after construction.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutUpperTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountForbidden;

  @NonNull
  public final TextView blackList;

  /**
   * Filled from R.id.ll_like_container and not from an id that matches the field name.
   */
  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final TextView upperAttention;

  @NonNull
  public final TextView upperAttentionNumber;

  @NonNull
  public final TextView upperChat;

  @NonNull
  public final TextView upperDesc;

  @NonNull
  public final TextView upperFabulousNumber;

  @NonNull
  public final TextView upperFansNumber;

  @NonNull
  public final TextView upperName;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView userLocal;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final ImageView userVip;

  private LayoutUpperTopBinding(@NonNull FrameLayout rootView, @NonNull TextView accountForbidden,
      @NonNull TextView blackList, @NonNull LinearLayout likeContainer,
      @NonNull TextView upperAttention, @NonNull TextView upperAttentionNumber,
      @NonNull TextView upperChat, @NonNull TextView upperDesc,
      @NonNull TextView upperFabulousNumber, @NonNull TextView upperFansNumber,
      @NonNull TextView upperName, @NonNull ImageView userLevel, @NonNull TextView userLocal,
      @NonNull ImageView userLogo, @NonNull ImageView userVip) {
    this.rootView = rootView;
    this.accountForbidden = accountForbidden;
    this.blackList = blackList;
    this.likeContainer = likeContainer;
    this.upperAttention = upperAttention;
    this.upperAttentionNumber = upperAttentionNumber;
    this.upperChat = upperChat;
    this.upperDesc = upperDesc;
    this.upperFabulousNumber = upperFabulousNumber;
    this.upperFansNumber = upperFansNumber;
    this.upperName = upperName;
    this.userLevel = userLevel;
    this.userLocal = userLocal;
    this.userLogo = userLogo;
    this.userVip = userVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpperTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared type on assignment. A view with this id but of another class throws
      // ClassCastException and does not take the missing-id path.
      id = R.id.accountForbidden;
      TextView accountForbidden = ViewBindings.findChildViewById(rootView, id);
      if (accountForbidden == null) {
        break missingId;
      }

      id = R.id.blackList;
      TextView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      // The id and the field names differ here. Renaming the layout id means updating this lookup,
      // and the field name gives no hint of it.
      id = R.id.ll_like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.upperAttention;
      TextView upperAttention = ViewBindings.findChildViewById(rootView, id);
      if (upperAttention == null) {
        break missingId;
      }

      id = R.id.upperAttentionNumber;
      TextView upperAttentionNumber = ViewBindings.findChildViewById(rootView, id);
      if (upperAttentionNumber == null) {
        break missingId;
      }

      id = R.id.upperChat;
      TextView upperChat = ViewBindings.findChildViewById(rootView, id);
      if (upperChat == null) {
        break missingId;
      }

      id = R.id.upperDesc;
      TextView upperDesc = ViewBindings.findChildViewById(rootView, id);
      if (upperDesc == null) {
        break missingId;
      }

      id = R.id.upperFabulousNumber;
      TextView upperFabulousNumber = ViewBindings.findChildViewById(rootView, id);
      if (upperFabulousNumber == null) {
        break missingId;
      }

      id = R.id.upperFansNumber;
      TextView upperFansNumber = ViewBindings.findChildViewById(rootView, id);
      if (upperFansNumber == null) {
        break missingId;
      }

      id = R.id.upperName;
      TextView upperName = ViewBindings.findChildViewById(rootView, id);
      if (upperName == null) {
        break missingId;
      }

      id = R.id.userLevel;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userLocal;
      TextView userLocal = ViewBindings.findChildViewById(rootView, id);
      if (userLocal == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userVip;
      ImageView userVip = ViewBindings.findChildViewById(rootView, id);
      if (userVip == null) {
        break missingId;
      }

      // Reaching this line means none of the lookups above broke out, so every argument is
      // non-null. The root cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutUpperTopBinding((FrameLayout) rootView, accountForbidden, blackList,
          likeContainer, upperAttention, upperAttentionNumber, upperChat, upperDesc,
          upperFabulousNumber, upperFansNumber, upperName, userLevel, userLocal, userLogo, userVip);
    }
    // Runs only after a break, with id set to the first absent view. For example, a layout without
    // userVip produces a message naming id/userVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

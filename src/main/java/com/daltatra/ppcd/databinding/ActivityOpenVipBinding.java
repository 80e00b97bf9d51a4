/*
 * Binds a LinearLayout root to a FrameLayout, a RelativeLayout, two ImageViews and four TextViews,
 * each located by id in bind. bind stops at the first id that finds nothing and throws with its
 * resource name. Only when all eight are found does it cast the root and build the instance. Every
 * field is final, so the binding keeps pointing at the views of the tree it was built from.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under fragment_container, not fragmentContainer, unlike the field of the same name
   * in ActivityOfflineBinding and ActivityPictureListBinding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout userInfoContent;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextView vipCategory;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final ImageView vipImage;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass. Any other
   * widget type fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView vipInfoBtn;

  private ActivityOpenVipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout userInfoContent,
      @NonNull TextView userName, @NonNull ImageView userPhoto, @NonNull TextView vipCategory,
      @NonNull TextView vipDate, @NonNull ImageView vipImage, @NonNull TextView vipInfoBtn) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.userInfoContent = userInfoContent;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.vipCategory = vipCategory;
    this.vipDate = vipDate;
    this.vipImage = vipImage;
    this.vipInfoBtn = vipInfoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.userInfoContent;
      RelativeLayout userInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContent == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.vipCategory;
      TextView vipCategory = ViewBindings.findChildViewById(rootView, id);
      if (vipCategory == null) {
        break missingId;
      }

      id = R.id.vipDate;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vipInfoBtn;
      TextView vipInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoBtn == null) {
        break missingId;
      }

      // The root cast follows all eight lookups, so a wrong root type surfaces only once every
      // child is present.
      return new ActivityOpenVipBinding((LinearLayout) rootView, fragmentContainer, userInfoContent,
          userName, userPhoto, vipCategory, vipDate, vipImage, vipInfoBtn);
    }
    // For example, if the first three views are found but userPhoto is not, id holds
    // R.id.userPhoto and the message ends in id/userPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a layout with a LinearLayout root and binds six required child views: layouts, images
 * and a text view. Only the three-argument inflate is offered, so callers always choose a parent
 * and whether to attach. bind checks ids in a fixed order and throws on the first missing one, so
 * a constructed binding has every field non-null.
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

/**
 * 开通VIP弹框UI
 */
public final class OpenVipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it fails before any other id is checked.
   */
  @NonNull
  public final LinearLayout loginLayout;

  /**
   * 立即开通
   */
  @NonNull
  public final FrameLayout openVip;

  /**
   * 关闭
   */
  @NonNull
  public final ImageView vipCloseImage;

  /**
   * VIP标题
   */
  @NonNull
  public final RelativeLayout vipTitleLayout;

  /**
   * VIP用户名
   */
  @NonNull
  public final TextView vipUserName;

  /**
   * VIP头像
   */
  @NonNull
  public final ImageView vipUserPhoto;

  /**
   * Private so the only way in is bind, after every view has been found.
   */
  private OpenVipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginLayout, @NonNull FrameLayout openVip,
      @NonNull ImageView vipCloseImage, @NonNull RelativeLayout vipTitleLayout,
      @NonNull TextView vipUserName, @NonNull ImageView vipUserPhoto) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.openVip = openVip;
    this.vipCloseImage = vipCloseImage;
    this.vipTitleLayout = vipTitleLayout;
    this.vipUserName = vipUserName;
    this.vipUserPhoto = vipUserPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout params; with attachToParent true, parent must
    // be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.open_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenVipDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup; if vipTitleLayout were the first absent view, the first three
    // lookups pass and the exception names vipTitleLayout.
    int id;
    missingId: {
      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      FrameLayout openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.vipCloseImage;
      ImageView vipCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseImage == null) {
        break missingId;
      }

      id = R.id.vipTitleLayout;
      RelativeLayout vipTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleLayout == null) {
        break missingId;
      }

      id = R.id.vipUserName;
      TextView vipUserName = ViewBindings.findChildViewById(rootView, id);
      if (vipUserName == null) {
        break missingId;
      }

      id = R.id.vipUserPhoto;
      ImageView vipUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vipUserPhoto == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new OpenVipDialogBinding((LinearLayout) rootView, loginLayout, openVip, vipCloseImage,
          vipTitleLayout, vipUserName, vipUserPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

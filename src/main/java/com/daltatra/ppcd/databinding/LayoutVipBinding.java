/*
 * Binds the vip screen, whose root is a RefreshLayout, to eighteen typed child views, including
 * buttons, user and vip text, a scroll area and an intro RecyclerView. inflate builds the view
 * tree from the layout resource and hands the root to bind. bind finds each child in a fixed order
 * and either returns the full binding or throws NullPointerException naming the first id it could
 * not find. Callers may also call bind directly on a root they inflated themselves, as long as
 * that root is a RefreshLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.RefreshLayout;

public final class LayoutVipBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final RelativeLayout infoContent;

  @NonNull
  public final TextView receiveVip;

  /**
   * Declared as a plain View, so any widget type carrying this id is accepted.
   */
  @NonNull
  public final View receiveVipLine;

  @NonNull
  public final TextView rechargeOther;

  /**
   * Also a plain View; bind applies no widget type check to it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final NestedScrollView topContent;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final RelativeLayout userInfoContent;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTip;

  @NonNull
  public final TextView userVipTip;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final TextView vipDays;

  @NonNull
  public final LinearLayout vipInfoLayout;

  @NonNull
  public final RecyclerView vipIntro;

  @NonNull
  public final TextView vipQuestion;

  @NonNull
  public final TextView vipRule;

  private LayoutVipBinding(@NonNull RefreshLayout rootView, @NonNull Button btnRight,
      @NonNull RelativeLayout infoContent, @NonNull TextView receiveVip,
      @NonNull View receiveVipLine, @NonNull TextView rechargeOther, @NonNull View statusBar,
      @NonNull NestedScrollView topContent, @NonNull ImageView userImage,
      @NonNull RelativeLayout userInfoContent, @NonNull TextView userName,
      @NonNull TextView userTip, @NonNull TextView userVipTip, @NonNull TextView vipDate,
      @NonNull TextView vipDays, @NonNull LinearLayout vipInfoLayout,
      @NonNull RecyclerView vipIntro, @NonNull TextView vipQuestion, @NonNull TextView vipRule) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.infoContent = infoContent;
    this.receiveVip = receiveVip;
    this.receiveVipLine = receiveVipLine;
    this.rechargeOther = rechargeOther;
    this.statusBar = statusBar;
    this.topContent = topContent;
    this.userImage = userImage;
    this.userInfoContent = userInfoContent;
    this.userName = userName;
    this.userTip = userTip;
    this.userVipTip = userVipTip;
    this.vipDate = vipDate;
    this.vipDays = vipDays;
    this.vipInfoLayout = vipInfoLayout;
    this.vipIntro = vipIntro;
    this.vipQuestion = vipQuestion;
    this.vipRule = vipRule;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params suited to
    // parent without adding the view. The view is attached afterwards only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.layout_vip, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root, so a layout missing any required id fails here instead
    // of later.
    return bind(root);
  }

  @NonNull
  public static LayoutVipBinding bind(@NonNull View rootView) {
    // Records the id of each lookup as it happens, so the failure path after the block can report
    // it.
    int id;
    missingId: {
      // Lookups run in declaration order. If several views are missing, only the first one in this
      // order is reported.
      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.infoContent;
      RelativeLayout infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.receiveVip;
      TextView receiveVip = ViewBindings.findChildViewById(rootView, id);
      if (receiveVip == null) {
        break missingId;
      }

      id = R.id.receiveVipLine;
      // No cast to a narrower type is needed here, because the field is a plain View.
      View receiveVipLine = ViewBindings.findChildViewById(rootView, id);
      if (receiveVipLine == null) {
        break missingId;
      }

      id = R.id.rechargeOther;
      TextView rechargeOther = ViewBindings.findChildViewById(rootView, id);
      if (rechargeOther == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topContent;
      NestedScrollView topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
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

      id = R.id.userTip;
      TextView userTip = ViewBindings.findChildViewById(rootView, id);
      if (userTip == null) {
        break missingId;
      }

      id = R.id.userVipTip;
      TextView userVipTip = ViewBindings.findChildViewById(rootView, id);
      if (userVipTip == null) {
        break missingId;
      }

      id = R.id.vipDate;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vipDays;
      TextView vipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipDays == null) {
        break missingId;
      }

      id = R.id.vipInfoLayout;
      LinearLayout vipInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoLayout == null) {
        break missingId;
      }

      id = R.id.vipIntro;
      RecyclerView vipIntro = ViewBindings.findChildViewById(rootView, id);
      if (vipIntro == null) {
        break missingId;
      }

      id = R.id.vipQuestion;
      TextView vipQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vipQuestion == null) {
        break missingId;
      }

      id = R.id.vipRule;
      TextView vipRule = ViewBindings.findChildViewById(rootView, id);
      if (vipRule == null) {
        break missingId;
      }

      // The root is cast to RefreshLayout. A root of any other type throws ClassCastException
      // rather than the missing-view exception.
      return new LayoutVipBinding((RefreshLayout) rootView, btnRight, infoContent, receiveVip,
          receiveVipLine, rechargeOther, statusBar, topContent, userImage, userInfoContent, userName,
          userTip, userVipTip, vipDate, vipDays, vipInfoLayout, vipIntro, vipQuestion, vipRule);
    }
    // Reached only through a break. The id still holds the failed lookup, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

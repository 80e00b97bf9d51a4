/*
 * Binds a ConstraintLayout-rooted layout with fifteen child views: five TextViews, two
 * LinearLayouts, two Buttons, a plain View, three ConstraintLayout Groups, a HorizontalVipView and
 * a VipPayTypeView. bind checks them one by one in a fixed order. It either returns a holder with
 * every reference set or throws, naming the first id not found. The class offers only bind, so the
 * caller inflates the layout and passes its root.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.vip.view.HorizontalVipView;
import com.daltatra.ppcd.vip.view.VipPayTypeView;

/**
 * The ViewBinding class for {@code layout_fragment_invite_for_vip}.
 */
public final class LayoutFragmentInviteForVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityTip;

  @NonNull
  public final LinearLayout activityTipTitle;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView cutOffResult;

  @NonNull
  public final TextView inviteAgreement;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final View line;

  @NonNull
  public final TextView loseEfficacyTime;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references. These three fields therefore control sets of views rather than single widgets.
   */
  @NonNull
  public final Group payTypeGroup;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final Group tipGroup;

  @NonNull
  public final TextView tipsDetail;

  @NonNull
  public final HorizontalVipView vipClassify;

  @NonNull
  public final VipPayTypeView vipPayType;

  /**
   * Private, so instances come only from bind, which passes only views it has found and checked
   * against null.
   */
  private LayoutFragmentInviteForVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTip, @NonNull LinearLayout activityTipTitle,
      @NonNull LinearLayout buttonContainer, @NonNull TextView cutOffResult,
      @NonNull TextView inviteAgreement, @NonNull Button leftButton, @NonNull View line,
      @NonNull TextView loseEfficacyTime, @NonNull Group payTypeGroup, @NonNull Group resultGroup,
      @NonNull Button rightButton, @NonNull Group tipGroup, @NonNull TextView tipsDetail,
      @NonNull HorizontalVipView vipClassify, @NonNull VipPayTypeView vipPayType) {
    this.rootView = rootView;
    this.activityTip = activityTip;
    this.activityTipTitle = activityTipTitle;
    this.buttonContainer = buttonContainer;
    this.cutOffResult = cutOffResult;
    this.inviteAgreement = inviteAgreement;
    this.leftButton = leftButton;
    this.line = line;
    this.loseEfficacyTime = loseEfficacyTime;
    this.payTypeGroup = payTypeGroup;
    this.resultGroup = resultGroup;
    this.rightButton = rightButton;
    this.tipGroup = tipGroup;
    this.tipsDetail = tipsDetail;
    this.vipClassify = vipClassify;
    this.vipPayType = vipPayType;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentInviteForVipBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups share one id variable. Each assigns id first, so when a lookup returns null
    // and breaks out, id still holds that view's id. If both tip_group and vip_pay_type were
    // absent, only tip_group, which is checked earlier, would be reported.
    missingId: {
      id = R.id.activity_tip;
      TextView activityTip = ViewBindings.findChildViewById(rootView, id);
      if (activityTip == null) {
        break missingId;
      }

      id = R.id.activity_tip_title;
      LinearLayout activityTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTipTitle == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cut_off_result;
      TextView cutOffResult = ViewBindings.findChildViewById(rootView, id);
      if (cutOffResult == null) {
        break missingId;
      }

      id = R.id.invite_agreement;
      TextView inviteAgreement = ViewBindings.findChildViewById(rootView, id);
      if (inviteAgreement == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The line id is looked up as a plain View, so any widget type carrying that id satisfies
      // the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lose_efficacy_time;
      TextView loseEfficacyTime = ViewBindings.findChildViewById(rootView, id);
      if (loseEfficacyTime == null) {
        break missingId;
      }

      id = R.id.pay_type_group;
      // The Group lookups work because Group is itself a View placed in the ConstraintLayout tree,
      // even though it draws nothing.
      Group payTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (payTypeGroup == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tip_group;
      Group tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.tips_detail;
      TextView tipsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tipsDetail == null) {
        break missingId;
      }

      id = R.id.vip_classify;
      HorizontalVipView vipClassify = ViewBindings.findChildViewById(rootView, id);
      if (vipClassify == null) {
        break missingId;
      }

      id = R.id.vip_pay_type;
      VipPayTypeView vipPayType = ViewBindings.findChildViewById(rootView, id);
      if (vipPayType == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all fifteen views are found. A root of
      // another type then fails with ClassCastException instead of the missing-id message.
      return new LayoutFragmentInviteForVipBinding((ConstraintLayout) rootView, activityTip,
          activityTipTitle, buttonContainer, cutOffResult, inviteAgreement, leftButton, line,
          loseEfficacyTime, payTypeGroup, resultGroup, rightButton, tipGroup, tipsDetail,
          vipClassify, vipPayType);
    }
    // getResourceName yields the package-qualified name of the failing id, which is appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_mine layout, whose root is a RefreshLayout, to twenty-four typed child
 * references: text views for counts, names, level, gold and VIP details; image views; three
 * LinearLayouts; a FrameLayout; a RecyclerView; and an SVGView. inflate loads the layout and hands
 * its root to bind. bind looks every child up in field order and builds the holder only if all
 * twenty-four are found. Otherwise it throws a NullPointerException naming the first missing id.
 * Callers then fill or listen on the public fields, and getRoot returns the RefreshLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.base.library.view.RefreshLayout;
import com.daltatra.library.views.SVGView;

/**
 * Every public field is final and assigned once in the constructor, so a holder's references never
 * change after bind returns.
 */
public final class LayoutMineBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final TextView attentionNumber;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView collectUpdateNumber;

  @NonNull
  public final TextView fansNumber;

  /**
   * Typed as SVGView from the library package, so the layout element with id inviteImage must be
   * that view class for the lookup to match the declared type.
   */
  @NonNull
  public final SVGView inviteImage;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final TextView messageNumber;

  @NonNull
  public final LinearLayout mineCoin;

  @NonNull
  public final LinearLayout mineGrade;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView notVipTip;

  /**
   * A RecyclerView reference only; the adapter and layout manager are not set here and must be
   * supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView personMenu;

  @NonNull
  public final ImageView raffle;

  @NonNull
  public final ImageView signIn;

  @NonNull
  public final TextView upperDesc;

  @NonNull
  public final TextView userGold;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final ImageView userLevelImage;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final ImageView userVipImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout vipInfo;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipTime;

  /**
   * Parameters arrive in the same order bind looks the views up, which is alphabetical by id;
   * adding a view means adding it to the field list, this constructor and bind together.
   */
  private LayoutMineBinding(@NonNull RefreshLayout rootView, @NonNull TextView attentionNumber,
      @NonNull ImageView bgImage, @NonNull TextView collectUpdateNumber,
      @NonNull TextView fansNumber, @NonNull SVGView inviteImage,
      @NonNull FrameLayout messageLayout, @NonNull TextView messageNumber,
      @NonNull LinearLayout mineCoin, @NonNull LinearLayout mineGrade, @NonNull TextView nickName,
      @NonNull ImageView notVipTip, @NonNull RecyclerView personMenu, @NonNull ImageView raffle,
      @NonNull ImageView signIn, @NonNull TextView upperDesc, @NonNull TextView userGold,
      @NonNull TextView userLevel, @NonNull ImageView userLevelImage, @NonNull ImageView userLogo,
      @NonNull ImageView userVipImage, @NonNull ImageView vipImage, @NonNull LinearLayout vipInfo,
      @NonNull TextView vipName, @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.attentionNumber = attentionNumber;
    this.bgImage = bgImage;
    this.collectUpdateNumber = collectUpdateNumber;
    this.fansNumber = fansNumber;
    this.inviteImage = inviteImage;
    this.messageLayout = messageLayout;
    this.messageNumber = messageNumber;
    this.mineCoin = mineCoin;
    this.mineGrade = mineGrade;
    this.nickName = nickName;
    this.notVipTip = notVipTip;
    this.personMenu = personMenu;
    this.raffle = raffle;
    this.signIn = signIn;
    this.upperDesc = upperDesc;
    this.userGold = userGold;
    this.userLevel = userLevel;
    this.userLevelImage = userLevelImage;
    this.userLogo = userLogo;
    this.userVipImage = userVipImage;
    this.vipImage = vipImage;
    this.vipInfo = vipInfo;
    this.vipName = vipName;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here, so callers pass a parent (or null) and the attach
   * flag explicitly.
   */
  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's LayoutParams; the
    // manual addView below attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the next id before searching, so a break leaves id pointing at the view
    // that was not found. With twenty-four lookups, only the first absent one in this order is
    // reported; for example, if both raffle and signIn were missing, the message would name
    // raffle.
    missingId: {
      id = R.id.attentionNumber;
      TextView attentionNumber = ViewBindings.findChildViewById(rootView, id);
      if (attentionNumber == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.collectUpdateNumber;
      TextView collectUpdateNumber = ViewBindings.findChildViewById(rootView, id);
      if (collectUpdateNumber == null) {
        break missingId;
      }

      id = R.id.fansNumber;
      TextView fansNumber = ViewBindings.findChildViewById(rootView, id);
      if (fansNumber == null) {
        break missingId;
      }

      id = R.id.inviteImage;
      // The lookup's result is assigned to an SVGView variable; if the element with this id is
      // another class, the assignment fails with ClassCastException rather than reaching the null
      // check.
      SVGView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      FrameLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageNumber;
      TextView messageNumber = ViewBindings.findChildViewById(rootView, id);
      if (messageNumber == null) {
        break missingId;
      }

      id = R.id.mineCoin;
      LinearLayout mineCoin = ViewBindings.findChildViewById(rootView, id);
      if (mineCoin == null) {
        break missingId;
      }

      id = R.id.mineGrade;
      LinearLayout mineGrade = ViewBindings.findChildViewById(rootView, id);
      if (mineGrade == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.notVipTip;
      ImageView notVipTip = ViewBindings.findChildViewById(rootView, id);
      if (notVipTip == null) {
        break missingId;
      }

      id = R.id.personMenu;
      RecyclerView personMenu = ViewBindings.findChildViewById(rootView, id);
      if (personMenu == null) {
        break missingId;
      }

      id = R.id.raffle;
      ImageView raffle = ViewBindings.findChildViewById(rootView, id);
      if (raffle == null) {
        break missingId;
      }

      id = R.id.signIn;
      ImageView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.upperDesc;
      TextView upperDesc = ViewBindings.findChildViewById(rootView, id);
      if (upperDesc == null) {
        break missingId;
      }

      id = R.id.userGold;
      TextView userGold = ViewBindings.findChildViewById(rootView, id);
      if (userGold == null) {
        break missingId;
      }

      id = R.id.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userLevelImage;
      ImageView userLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (userLevelImage == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userVipImage;
      ImageView userVipImage = ViewBindings.findChildViewById(rootView, id);
      if (userVipImage == null) {
        break missingId;
      }

      id = R.id.vipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vipInfo;
      LinearLayout vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // The root is cast to RefreshLayout, so the layout file's top element must be that class or
      // one derived from it.
      return new LayoutMineBinding((RefreshLayout) rootView, attentionNumber, bgImage,
          collectUpdateNumber, fansNumber, inviteImage, messageLayout, messageNumber, mineCoin,
          mineGrade, nickName, notVipTip, personMenu, raffle, signIn, upperDesc, userGold,
          userLevel, userLevelImage, userLogo, userVipImage, vipImage, vipInfo, vipName, vipTime);
    }
    // Runs only after a break. getResourceName expands id into its package:type/entry form, so the
    // exception text points straight at the missing element, e.g. one ending in id/vipTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

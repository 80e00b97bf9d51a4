/*
 * Gives typed access to thirteen children of a NestedScrollView-rooted screen: nine TextViews and
 * four LinearLayout containers. bind finds them one at a time by id beneath the given root, in a
 * fixed order, and builds the binding only after all thirteen are found. A missing view ends the
 * search and produces a NullPointerException naming that id. No inflate method is offered, so the
 * caller must pass an already inflated view.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivitySignGetGiftBinding implements ViewBinding {
  /**
   * Root returned by getRoot as a NestedScrollView; all thirteen fields below are found among its
   * descendants.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView coinValue;

  @NonNull
  public final TextView expValue;

  @NonNull
  public final TextView mineCoinCounts;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final LinearLayout signCoinLayout;

  @NonNull
  public final TextView signDayTip;

  @NonNull
  public final LinearLayout signExpLayout;

  /**
   * signGifTip is a LinearLayout, not a TextView, despite the tip naming it shares with signDayTip
   * and signTopTips; it has no setText, so callers cannot treat it like those views.
   */
  @NonNull
  public final LinearLayout signGifTip;

  @NonNull
  public final TextView signTopTips;

  @NonNull
  public final TextView signedDays;

  @NonNull
  public final TextView taskCoin;

  @NonNull
  public final TextView taskExp;

  @NonNull
  public final LinearLayout valueLayout;

  /**
   * Private constructor; bind is the only path that supplies its fourteen non-null arguments, the
   * root plus thirteen children.
   */
  private ActivitySignGetGiftBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView coinValue, @NonNull TextView expValue, @NonNull TextView mineCoinCounts,
      @NonNull TextView signBtn, @NonNull LinearLayout signCoinLayout, @NonNull TextView signDayTip,
      @NonNull LinearLayout signExpLayout, @NonNull LinearLayout signGifTip,
      @NonNull TextView signTopTips, @NonNull TextView signedDays, @NonNull TextView taskCoin,
      @NonNull TextView taskExp, @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.coinValue = coinValue;
    this.expValue = expValue;
    this.mineCoinCounts = mineCoinCounts;
    this.signBtn = signBtn;
    this.signCoinLayout = signCoinLayout;
    this.signDayTip = signDayTip;
    this.signExpLayout = signExpLayout;
    this.signGifTip = signGifTip;
    this.signTopTips = signTopTips;
    this.signedDays = signedDays;
    this.taskCoin = taskCoin;
    this.taskExp = taskExp;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignGetGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order follows field order: a layout missing both coinValue and valueLayout reports
      // coinValue, the first of the thirteen checks.
      id = R.id.coinValue;
      TextView coinValue = ViewBindings.findChildViewById(rootView, id);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.expValue;
      TextView expValue = ViewBindings.findChildViewById(rootView, id);
      if (expValue == null) {
        break missingId;
      }

      id = R.id.mineCoinCounts;
      TextView mineCoinCounts = ViewBindings.findChildViewById(rootView, id);
      if (mineCoinCounts == null) {
        break missingId;
      }

      id = R.id.signBtn;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.signCoinLayout;
      LinearLayout signCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (signCoinLayout == null) {
        break missingId;
      }

      // sign_day_tip, sign_gif_tip, task_coin and task_exp are snake_case ids mapped to camelCase
      // fields.
      id = R.id.sign_day_tip;
      TextView signDayTip = ViewBindings.findChildViewById(rootView, id);
      if (signDayTip == null) {
        break missingId;
      }

      id = R.id.signExpLayout;
      LinearLayout signExpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signExpLayout == null) {
        break missingId;
      }

      id = R.id.sign_gif_tip;
      LinearLayout signGifTip = ViewBindings.findChildViewById(rootView, id);
      if (signGifTip == null) {
        break missingId;
      }

      id = R.id.signTopTips;
      TextView signTopTips = ViewBindings.findChildViewById(rootView, id);
      if (signTopTips == null) {
        break missingId;
      }

      id = R.id.signedDays;
      TextView signedDays = ViewBindings.findChildViewById(rootView, id);
      if (signedDays == null) {
        break missingId;
      }

      id = R.id.task_coin;
      TextView taskCoin = ViewBindings.findChildViewById(rootView, id);
      if (taskCoin == null) {
        break missingId;
      }

      id = R.id.task_exp;
      TextView taskExp = ViewBindings.findChildViewById(rootView, id);
      if (taskExp == null) {
        break missingId;
      }

      id = R.id.valueLayout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // Reached only with all thirteen locals non-null; a root of any type other than
      // NestedScrollView fails this cast.
      return new ActivitySignGetGiftBinding((NestedScrollView) rootView, coinValue, expValue,
          mineCoinCounts, signBtn, signCoinLayout, signDayTip, signExpLayout, signGifTip,
          signTopTips, signedDays, taskCoin, taskExp, valueLayout);
    }
    // The message uses the full resource name rather than the raw integer id, so the failing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

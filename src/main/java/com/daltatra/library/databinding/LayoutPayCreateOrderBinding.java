/*
 * Binds a LinearLayout-rooted order form with seven TextViews and two ImageViews, covering
 * account, amount, unit, name, time, a next action and two images. bind looks up the nine children
 * one after another and stops at the first missing one. Only when all nine are found does it build
 * the binding through the private constructor, and getRoot then returns the root view bind was
 * given.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutPayCreateOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyAccount;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView moneyUnit;

  @NonNull
  public final TextView payAccount;

  @NonNull
  public final ImageView payImage;

  @NonNull
  public final TextView payName;

  @NonNull
  public final TextView payNext;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final ImageView payTipImg;

  private LayoutPayCreateOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyAccount, @NonNull TextView money, @NonNull TextView moneyUnit,
      @NonNull TextView payAccount, @NonNull ImageView payImage, @NonNull TextView payName,
      @NonNull TextView payNext, @NonNull TextView payTime, @NonNull ImageView payTipImg) {
    this.rootView = rootView;
    this.copyAccount = copyAccount;
    this.money = money;
    this.moneyUnit = moneyUnit;
    this.payAccount = payAccount;
    this.payImage = payImage;
    this.payName = payName;
    this.payNext = payNext;
    this.payTime = payTime;
    this.payTipImg = payTipImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayCreateOrderBinding bind(@NonNull View rootView) {
    // Tracks the last ID requested; after a break it is the ID of the missing view that the error
    // reports.
    int id;
    missingId: {
      // The order of the lookups matters only for the error message. With both copyAccount and
      // payTime missing, the search stops at copyAccount and the exception names it, never
      // payTime.
      id = R.id.copyAccount;
      TextView copyAccount = ViewBindings.findChildViewById(rootView, id);
      if (copyAccount == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.moneyUnit;
      TextView moneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (moneyUnit == null) {
        break missingId;
      }

      id = R.id.payAccount;
      TextView payAccount = ViewBindings.findChildViewById(rootView, id);
      if (payAccount == null) {
        break missingId;
      }

      id = R.id.payImage;
      ImageView payImage = ViewBindings.findChildViewById(rootView, id);
      if (payImage == null) {
        break missingId;
      }

      id = R.id.payName;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.payNext;
      TextView payNext = ViewBindings.findChildViewById(rootView, id);
      if (payNext == null) {
        break missingId;
      }

      id = R.id.payTime;
      TextView payTime = ViewBindings.findChildViewById(rootView, id);
      if (payTime == null) {
        break missingId;
      }

      id = R.id.payTipImg;
      ImageView payTipImg = ViewBindings.findChildViewById(rootView, id);
      if (payTipImg == null) {
        break missingId;
      }

      // The nine non-null children and the cast root go to the constructor in the order of its
      // parameters. The root must be a LinearLayout, or the cast throws.
      return new LayoutPayCreateOrderBinding((LinearLayout) rootView, copyAccount, money, moneyUnit,
          payAccount, payImage, payName, payNext, payTime, payTipImg);
    }
    // Each of the nine checks breaks to this line on null, so one path serves every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

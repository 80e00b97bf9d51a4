/*
 * Holds typed references to five TextViews, three LinearLayouts and an ImageView of a payment
 * screen rooted in a FrameLayout. inflate loads R.layout.activity_vcoin_pay and passes the root to
 * bind. bind looks up nine ids in a fixed order and builds the binding through the private
 * constructor only when all nine are present. The first missing id ends the search with a
 * NullPointerException naming it, so no instance carries a null view.
 */
package com.daltatra.library.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivityVcoinPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView moneyUnit;

  @NonNull
  public final LinearLayout notBalanceLayout;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout paySuccess;

  @NonNull
  public final TextView surePay;

  @NonNull
  public final TextView tgcBalance;

  @NonNull
  public final TextView tgcBalanceTips;

  @NonNull
  public final ImageView tgcLogo;

  private ActivityVcoinPayBinding(@NonNull FrameLayout rootView, @NonNull TextView money,
      @NonNull TextView moneyUnit, @NonNull LinearLayout notBalanceLayout,
      @NonNull LinearLayout payLayout, @NonNull LinearLayout paySuccess, @NonNull TextView surePay,
      @NonNull TextView tgcBalance, @NonNull TextView tgcBalanceTips, @NonNull ImageView tgcLogo) {
    this.rootView = rootView;
    this.money = money;
    this.moneyUnit = moneyUnit;
    this.notBalanceLayout = notBalanceLayout;
    this.payLayout = payLayout;
    this.paySuccess = paySuccess;
    this.surePay = surePay;
    this.tgcBalance = tgcBalance;
    this.tgcBalanceTips = tgcBalanceTips;
    this.tgcLogo = tgcLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ActivityVcoinPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so the returned view is the layout's own root, which bind expects;
   * attachment is done by addView only when requested, and then parent must be non-null.
   */
  @NonNull
  public static ActivityVcoinPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcoin_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcoinPayBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so the exception after the block names the one that
    // came back null.
    int id;
    missingId: {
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

      id = R.id.notBalanceLayout;
      LinearLayout notBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (notBalanceLayout == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.paySuccess;
      LinearLayout paySuccess = ViewBindings.findChildViewById(rootView, id);
      if (paySuccess == null) {
        break missingId;
      }

      id = R.id.surePay;
      TextView surePay = ViewBindings.findChildViewById(rootView, id);
      if (surePay == null) {
        break missingId;
      }

      id = R.id.tgcBalance;
      TextView tgcBalance = ViewBindings.findChildViewById(rootView, id);
      if (tgcBalance == null) {
        break missingId;
      }

      id = R.id.tgcBalanceTips;
      TextView tgcBalanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tgcBalanceTips == null) {
        break missingId;
      }

      id = R.id.tgcLogo;
      ImageView tgcLogo = ViewBindings.findChildViewById(rootView, id);
      if (tgcLogo == null) {
        break missingId;
      }

      // Reaching here means all nine lookups returned views; casting the root to FrameLayout fails
      // with ClassCastException for any other root type.
      return new ActivityVcoinPayBinding((FrameLayout) rootView, money, moneyUnit,
          notBalanceLayout, payLayout, paySuccess, surePay, tgcBalance, tgcBalanceTips, tgcLogo);
    }
    // Example: if paySuccess is missing, money through payLayout were found, id equals
    // R.id.paySuccess, the message ends with id/paySuccess, and surePay onward are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

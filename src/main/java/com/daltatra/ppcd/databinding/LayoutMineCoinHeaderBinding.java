/*
 * Binds the coin header layout, a LinearLayout root holding five text views: allCoin, coinTips,
 * coinUnit, coinValue and usedCoin. inflate loads the layout and hands the root to bind. bind
 * looks the five views up in that order and returns a holder of final references, or throws a
 * NullPointerException naming the first id that is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutMineCoinHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCoin;

  @NonNull
  public final TextView coinTips;

  @NonNull
  public final TextView coinUnit;

  @NonNull
  public final TextView coinValue;

  @NonNull
  public final TextView usedCoin;

  private LayoutMineCoinHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView allCoin,
      @NonNull TextView coinTips, @NonNull TextView coinUnit, @NonNull TextView coinValue,
      @NonNull TextView usedCoin) {
    this.rootView = rootView;
    this.allCoin = allCoin;
    this.coinTips = coinTips;
    this.coinUnit = coinUnit;
    this.coinValue = coinValue;
    this.usedCoin = usedCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineCoinHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes get no parent
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineCoinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a given parent only supplies LayoutParams, and addView below
    // attaches the root when requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_mine_coin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineCoinHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups. If, say, coinUnit returns null, the break
    // skips the remaining lookups and the return, and the message names coinUnit even if coinValue
    // or usedCoin are missing too.
    missingId: {
      id = R.id.allCoin;
      TextView allCoin = ViewBindings.findChildViewById(rootView, id);
      if (allCoin == null) {
        break missingId;
      }

      id = R.id.coinTips;
      TextView coinTips = ViewBindings.findChildViewById(rootView, id);
      if (coinTips == null) {
        break missingId;
      }

      id = R.id.coinUnit;
      TextView coinUnit = ViewBindings.findChildViewById(rootView, id);
      if (coinUnit == null) {
        break missingId;
      }

      id = R.id.coinValue;
      TextView coinValue = ViewBindings.findChildViewById(rootView, id);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.usedCoin;
      TextView usedCoin = ViewBindings.findChildViewById(rootView, id);
      if (usedCoin == null) {
        break missingId;
      }

      // The unchecked cast means the layout's top element must be a LinearLayout.
      return new LayoutMineCoinHeaderBinding((LinearLayout) rootView, allCoin, coinTips, coinUnit,
          coinValue, usedCoin);
    }
    // getResourceName converts the failed int id to its package:type/entry name so the exception
    // identifies the element rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

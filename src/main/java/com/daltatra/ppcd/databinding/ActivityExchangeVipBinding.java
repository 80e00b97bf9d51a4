/*
 * Binds a Button, an EditText and an ImageView under a ConstraintLayout root. bind looks them up
 * in that order and either returns a binding holding all three or throws naming the first id not
 * found. The constructor is private, so bind is the only way to get an instance.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityExchangeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exchangeButton;

  @NonNull
  public final EditText exchangeCode;

  @NonNull
  public final ImageView exchangeTip;

  private ActivityExchangeVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button exchangeButton, @NonNull EditText exchangeCode,
      @NonNull ImageView exchangeTip) {
    this.rootView = rootView;
    this.exchangeButton = exchangeButton;
    this.exchangeCode = exchangeCode;
    this.exchangeTip = exchangeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeVipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exchangeButton;
      Button exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.exchangeCode;
      EditText exchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCode == null) {
        break missingId;
      }

      // The id is written with an underscore, exchange_tip, while the field is exchangeTip; the
      // lookup goes by the id.
      id = R.id.exchange_tip;
      ImageView exchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new ActivityExchangeVipBinding((ConstraintLayout) rootView, exchangeButton,
          exchangeCode, exchangeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

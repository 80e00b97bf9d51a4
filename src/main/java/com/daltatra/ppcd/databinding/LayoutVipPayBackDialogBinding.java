/*
 * Binds a small dialog layout with a FrameLayout root holding a back text control and a buy text
 * control. The inflate overloads create the views with or without a parent, attach on request, and
 * pass the root to bind. bind requires both ids to be present and throws NullPointerException
 * naming the first missing one.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVipPayBackDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vipBackBtn;

  @NonNull
  public final TextView vipBuyBtn;

  private LayoutVipPayBackDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vipBackBtn, @NonNull TextView vipBuyBtn) {
    this.rootView = rootView;
    this.vipBackBtn = vipBackBtn;
    this.vipBuyBtn = vipBuyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated, which fits views handed to a
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_pay_back_dialog, parent, false);
    if (attachToParent) {
      // Only called when asked, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayBackDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back control is checked before the buy control, so it is the one reported if both are
      // missing.
      id = R.id.vipBackBtn;
      TextView vipBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBackBtn == null) {
        break missingId;
      }

      id = R.id.vipBuyBtn;
      TextView vipBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyBtn == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here.
      return new LayoutVipPayBackDialogBinding((FrameLayout) rootView, vipBackBtn, vipBuyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

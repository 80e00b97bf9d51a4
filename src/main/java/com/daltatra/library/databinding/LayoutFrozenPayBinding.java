/*
 * Collects three TextViews from a LinearLayout-rooted layout in one bind call, so callers set them
 * through public final fields. bind checks payClickTips, then payStatus, then payStatusTips, and
 * stops at the first one that is absent.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutFrozenPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payClickTips;

  @NonNull
  public final TextView payStatus;

  @NonNull
  public final TextView payStatusTips;

  private LayoutFrozenPayBinding(@NonNull LinearLayout rootView, @NonNull TextView payClickTips,
      @NonNull TextView payStatus, @NonNull TextView payStatusTips) {
    this.rootView = rootView;
    this.payClickTips = payClickTips;
    this.payStatus = payStatus;
    this.payStatusTips = payStatusTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrozenPayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit: a break skips the constructor
    // call and lands on the exception after the block.
    missingId: {
      id = R.id.payClickTips;
      TextView payClickTips = ViewBindings.findChildViewById(rootView, id);
      if (payClickTips == null) {
        break missingId;
      }

      id = R.id.payStatus;
      TextView payStatus = ViewBindings.findChildViewById(rootView, id);
      if (payStatus == null) {
        break missingId;
      }

      id = R.id.payStatusTips;
      TextView payStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (payStatusTips == null) {
        break missingId;
      }

      return new LayoutFrozenPayBinding((LinearLayout) rootView, payClickTips, payStatus,
          payStatusTips);
    }
    // For example, if payStatus is missing, id was last set to R.id.payStatus, so the message
    // names payStatus and payStatusTips is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

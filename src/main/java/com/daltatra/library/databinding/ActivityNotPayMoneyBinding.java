/*
 * Binds a screen whose FrameLayout root holds an included cancel-order layout and a plain
 * LinearLayout. inflate loads R.layout.activity_not_pay_money and passes the root to bind. bind
 * looks up backLayout, wraps it with LayoutPayOrderCancelBinding.bind, then looks up cancelLayout.
 * If either view is absent, it throws with that view's resource name.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivityNotPayMoneyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutPayOrderCancelBinding backLayout;

  /**
   * The include wrapped by LayoutPayOrderCancelBinding is backLayout; cancelLayout is a plain
   * LinearLayout found by its own id.
   */
  @NonNull
  public final LinearLayout cancelLayout;

  private ActivityNotPayMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPayOrderCancelBinding backLayout, @NonNull LinearLayout cancelLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.cancelLayout = cancelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotPayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotPayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_not_pay_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotPayMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // The sub-binding is built before cancelLayout is checked, so it exists even on a call that
      // then throws because cancelLayout is missing.
      LayoutPayOrderCancelBinding binding_backLayout = LayoutPayOrderCancelBinding.bind(backLayout);

      id = R.id.cancelLayout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      return new ActivityNotPayMoneyBinding((FrameLayout) rootView, binding_backLayout,
          cancelLayout);
    }
    // Example: with backLayout present but cancelLayout absent, id holds R.id.cancelLayout and the
    // message ends with id/cancelLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a payment screen whose NestedScrollView root contains seven included sub-layouts, each
 * wrapped in its own nested binding object. inflate reads R.layout.activity_alipay_wechat_pay and
 * passes the resulting root to bind. bind finds each include root by id and immediately calls the
 * matching binding's bind on it. The fields therefore expose sub-bindings rather than raw views,
 * and an instance exists only if every include was found.
 */
package com.daltatra.library.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivityAlipayWechatPayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Sub-binding made from the view with id cancelLayout; the children of that include are reached
   * through it, not through this class.
   */
  @NonNull
  public final LayoutPayOrderCancelBinding cancelLayout;

  @NonNull
  public final LayoutSellerComplaintBinding complaintLayout;

  @NonNull
  public final LayoutCreateOrderErrorBinding errorLayout;

  @NonNull
  public final LayoutFrozenPayBinding frozenLayout;

  @NonNull
  public final LayoutPayCreateOrderBinding payLayout;

  @NonNull
  public final LayoutAlipayPaySuccessBinding paySuccessLayout;

  @NonNull
  public final LayoutSurePayMoneyBinding surePayLayout;

  private ActivityAlipayWechatPayBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutPayOrderCancelBinding cancelLayout,
      @NonNull LayoutSellerComplaintBinding complaintLayout,
      @NonNull LayoutCreateOrderErrorBinding errorLayout,
      @NonNull LayoutFrozenPayBinding frozenLayout, @NonNull LayoutPayCreateOrderBinding payLayout,
      @NonNull LayoutAlipayPaySuccessBinding paySuccessLayout,
      @NonNull LayoutSurePayMoneyBinding surePayLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.complaintLayout = complaintLayout;
    this.errorLayout = errorLayout;
    this.frozenLayout = frozenLayout;
    this.payLayout = payLayout;
    this.paySuccessLayout = paySuccessLayout;
    this.surePayLayout = surePayLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAlipayWechatPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater can still derive layout
   * params from parent while addView is done explicitly; a true attachToParent therefore needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityAlipayWechatPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alipay_wechat_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout lacking any of the seven ids fails here
    // with the NullPointerException thrown in bind.
    return bind(root);
  }

  @NonNull
  public static ActivityAlipayWechatPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelLayout;
      View cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }
      // Each nested binding is created as soon as its include root is found and before later ids
      // are looked up, so it is built even on a call that later throws.
      LayoutPayOrderCancelBinding binding_cancelLayout = LayoutPayOrderCancelBinding.bind(cancelLayout);

      id = R.id.complaintLayout;
      View complaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintLayout == null) {
        break missingId;
      }
      LayoutSellerComplaintBinding binding_complaintLayout = LayoutSellerComplaintBinding.bind(complaintLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutCreateOrderErrorBinding binding_errorLayout = LayoutCreateOrderErrorBinding.bind(errorLayout);

      id = R.id.frozenLayout;
      View frozenLayout = ViewBindings.findChildViewById(rootView, id);
      if (frozenLayout == null) {
        break missingId;
      }
      LayoutFrozenPayBinding binding_frozenLayout = LayoutFrozenPayBinding.bind(frozenLayout);

      id = R.id.payLayout;
      View payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }
      LayoutPayCreateOrderBinding binding_payLayout = LayoutPayCreateOrderBinding.bind(payLayout);

      id = R.id.paySuccessLayout;
      View paySuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessLayout == null) {
        break missingId;
      }
      LayoutAlipayPaySuccessBinding binding_paySuccessLayout = LayoutAlipayPaySuccessBinding.bind(paySuccessLayout);

      id = R.id.surePayLayout;
      View surePayLayout = ViewBindings.findChildViewById(rootView, id);
      if (surePayLayout == null) {
        break missingId;
      }
      LayoutSurePayMoneyBinding binding_surePayLayout = LayoutSurePayMoneyBinding.bind(surePayLayout);

      // Casts the root to NestedScrollView; a root of another type fails with ClassCastException
      // even though all includes were present.
      return new ActivityAlipayWechatPayBinding((NestedScrollView) rootView, binding_cancelLayout,
          binding_complaintLayout, binding_errorLayout, binding_frozenLayout, binding_payLayout,
          binding_paySuccessLayout, binding_surePayLayout);
    }
    // For instance, if frozenLayout is missing, the first three sub-bindings were already built,
    // id equals R.id.frozenLayout, and the message ends with id/frozenLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

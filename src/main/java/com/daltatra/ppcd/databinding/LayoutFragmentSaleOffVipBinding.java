/*
 * Inflates and binds a LinearLayout-rooted layout with twelve children: six TextViews, two
 * LinearLayouts, a FrameLayout, a plain View, a HorizontalVipView and a VipPayTypeView. inflate
 * produces the tree and defers to bind, which checks each id in a fixed order. bind either returns
 * a holder with all twelve references or throws, naming the first id missing.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.vip.view.HorizontalVipView;
import com.daltatra.ppcd.vip.view.VipPayTypeView;

/**
 * The ViewBinding class for {@code layout_fragment_sale_off_vip}.
 */
public final class LayoutFragmentSaleOffVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmShare;

  @NonNull
  public final TextView copy;

  /**
   * Declared as a plain View, so this reference offers only generic View methods such as
   * visibility and layout parameters.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final FrameLayout shareRoot;

  @NonNull
  public final LinearLayout shareSuccessContainer;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView tvVipDiscount;

  @NonNull
  public final TextView tvVipDiscountDesc;

  @NonNull
  public final HorizontalVipView vipClassify;

  @NonNull
  public final VipPayTypeView vipPayType;

  /**
   * Private constructor: only bind creates instances, after confirming all twelve views exist, so
   * every public field is non-null once an instance exists.
   */
  private LayoutFragmentSaleOffVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmShare, @NonNull TextView copy, @NonNull View line,
      @NonNull TextView purchase, @NonNull LinearLayout shareContainer,
      @NonNull FrameLayout shareRoot, @NonNull LinearLayout shareSuccessContainer,
      @NonNull TextView shareText, @NonNull TextView tvVipDiscount,
      @NonNull TextView tvVipDiscountDesc, @NonNull HorizontalVipView vipClassify,
      @NonNull VipPayTypeView vipPayType) {
    this.rootView = rootView;
    this.confirmShare = confirmShare;
    this.copy = copy;
    this.line = line;
    this.purchase = purchase;
    this.shareContainer = shareContainer;
    this.shareRoot = shareRoot;
    this.shareSuccessContainer = shareSuccessContainer;
    this.shareText = shareText;
    this.tvVipDiscount = tvVipDiscount;
    this.tvVipDiscountDesc = tvVipDiscountDesc;
    this.vipClassify = vipClassify;
    this.vipPayType = vipPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSaleOffVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters. The optional addView
    // below needs a non-null parent and adds the root as the parent's last child.
    View root = inflater.inflate(R.layout.layout_fragment_sale_off_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSaleOffVipBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share one id variable, assigned before each search. A null result breaks out
    // of the labeled block with id still naming that view. For example, if share_text is missing,
    // the seven lookups before it succeed and the error reports share_text.
    missingId: {
      id = R.id.confirm_share;
      // The lookup's result is cast to the declared type at assignment. If the view carrying this
      // id is of another type, ClassCastException is thrown instead of the missing-id error.
      TextView confirmShare = ViewBindings.findChildViewById(rootView, id);
      if (confirmShare == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_root;
      FrameLayout shareRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareRoot == null) {
        break missingId;
      }

      id = R.id.share_success_container;
      LinearLayout shareSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareSuccessContainer == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      TextView tvVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount_desc;
      TextView tvVipDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscountDesc == null) {
        break missingId;
      }

      id = R.id.vip_classify;
      HorizontalVipView vipClassify = ViewBindings.findChildViewById(rootView, id);
      if (vipClassify == null) {
        break missingId;
      }

      id = R.id.vip_pay_type;
      VipPayTypeView vipPayType = ViewBindings.findChildViewById(rootView, id);
      if (vipPayType == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments are
      // TextViews, so a swap would compile and bind the wrong widget to a field.
      return new LayoutFragmentSaleOffVipBinding((LinearLayout) rootView, confirmShare, copy, line,
          purchase, shareContainer, shareRoot, shareSuccessContainer, shareText, tvVipDiscount,
          tvVipDiscountDesc, vipClassify, vipPayType);
    }
    // getResourceName yields the package-qualified id name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

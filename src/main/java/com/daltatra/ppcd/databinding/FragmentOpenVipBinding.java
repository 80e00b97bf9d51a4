/*
 * Connects a LinearLayout-rooted layout to typed fields for its ten required child views: a bottom
 * RelativeLayout, seven TextViews, a ViewPager2 and a LinearLayout. bind looks each one up by
 * resource ID in a fixed order and breaks out of the labeled block at the first null. It builds
 * the instance through the private constructor only once all ten are found. getRoot then returns
 * the root that was passed to bind, cast to LinearLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brilerex.ifvod.R;

public final class FragmentOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSign;

  @NonNull
  public final TextView rmbPrice;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvSurePay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout vipCategoryTab;

  @NonNull
  public final TextView vipRemark;

  private FragmentOpenVipBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull TextView price, @NonNull TextView priceSign, @NonNull TextView rmbPrice,
      @NonNull TextView total, @NonNull TextView tvSurePay, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout vipCategoryTab,
      @NonNull TextView vipRemark) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.price = price;
    this.priceSign = priceSign;
    this.rmbPrice = rmbPrice;
    this.total = total;
    this.tvSurePay = tvSurePay;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.vipCategoryTab = vipCategoryTab;
    this.vipRemark = vipRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenVipBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so when a break leaves the block, id names exactly the view
    // that was missing. For example, if price and priceSign exist but rmbPrice does not, id holds
    // R.id.rmbPrice.
    int id;
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceSign;
      TextView priceSign = ViewBindings.findChildViewById(rootView, id);
      if (priceSign == null) {
        break missingId;
      }

      id = R.id.rmbPrice;
      TextView rmbPrice = ViewBindings.findChildViewById(rootView, id);
      if (rmbPrice == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_sure_pay;
      TextView tvSurePay = ViewBindings.findChildViewById(rootView, id);
      if (tvSurePay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipCategoryTab;
      LinearLayout vipCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (vipCategoryTab == null) {
        break missingId;
      }

      id = R.id.vipRemark;
      TextView vipRemark = ViewBindings.findChildViewById(rootView, id);
      if (vipRemark == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout but has every child present throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentOpenVipBinding((LinearLayout) rootView, bottom, price, priceSign, rmbPrice,
          total, tvSurePay, tvTitle, viewPager, vipCategoryTab, vipRemark);
    }
    // This point is reached only through a break. The numeric ID becomes its resource name and is
    // wrapped in a NullPointerException, which propagates to the caller of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

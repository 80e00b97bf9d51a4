/*
 * Binds layout_vip_item to nine typed children: two LinearLayouts, six TextViews for prices, tag
 * and time, and one ImageView. Its views are inflated straight into a parent that the caller
 * supplies. inflate requires a non-null parent, inflates the layout into it, and then binds the
 * parent itself as the root, so the fields reference children of that parent. bind works on any
 * View without casting; it looks up each id in turn and throws NullPointerException for the first
 * one that is absent.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.music.R;

public final class LayoutVipItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was inflated into, not a
   * view the layout itself creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceRmb;

  @NonNull
  public final TextView priceTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView vipTag;

  @NonNull
  public final TextView vipTime;

  private LayoutVipItemBinding(@NonNull View rootView, @NonNull LinearLayout infoContainer,
      @NonNull TextView originalPrice, @NonNull TextView price, @NonNull TextView priceRmb,
      @NonNull TextView priceTag, @NonNull LinearLayout tagContainer, @NonNull ImageView vipImage,
      @NonNull TextView vipTag, @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.originalPrice = originalPrice;
    this.price = price;
    this.priceRmb = priceRmb;
    this.priceTag = priceTag;
    this.tagContainer = tagContainer;
    this.vipImage = vipImage;
    this.vipTag = vipTag;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, since this layout needs a parent to be inflated into.
   */
  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Despite the Nullable annotation, a null parent is rejected up front, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent; the
    // returned view is not kept.
    inflater.inflate(R.layout.layout_vip_item, parent);
    // Because the parent is bound, the lookups search every child of the parent, not only the
    // views this call added.
    return bind(parent);
  }

  @NonNull
  public static LayoutVipItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run from info_container through vip_time; the first null leaves id at that view and
    // skips the rest.
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_rmb;
      TextView priceRmb = ViewBindings.findChildViewById(rootView, id);
      if (priceRmb == null) {
        break missingId;
      }

      id = R.id.price_tag;
      TextView priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.vip_image;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // No cast is needed because the root field accepts any View.
      return new LayoutVipItemBinding(rootView, infoContainer, originalPrice, price, priceRmb,
          priceTag, tagContainer, vipImage, vipTag, vipTime);
    }
    // Names the first id that could not be found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

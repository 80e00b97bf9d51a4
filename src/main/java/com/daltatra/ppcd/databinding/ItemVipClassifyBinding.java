/*
 * Inflates item_vip_classify and binds its root FrameLayout plus eleven id'd children into final
 * fields: eight TextViews, two ImageViews and a LinearLayout. inflate passes the new tree to bind,
 * which looks up each child in declaration order. bind stops at the first child not found and
 * throws with that id's resource name; only when all eleven are found does it build the binding.
 * The root is stored twice, as rootView and as frameLayout, so both fields refer to the same view.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ItemVipClassifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout itemVipLayout;

  @NonNull
  public final TextView vipClassifyName;

  @NonNull
  public final TextView vipDays;

  @NonNull
  public final TextView vipDisPrice;

  @NonNull
  public final TextView vipGiftDays;

  @NonNull
  public final ImageView vipGradeImage;

  @NonNull
  public final ImageView vipNumbTag;

  @NonNull
  public final TextView vipPrice;

  @NonNull
  public final TextView vipPriceSign;

  @NonNull
  public final TextView vipRmb;

  @NonNull
  public final TextView vipTag;

  /**
   * Argument order must match the call in bind. Many neighbouring parameters share a type, so a
   * swapped pair would still compile and bind the wrong views.
   */
  private ItemVipClassifyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout itemVipLayout,
      @NonNull TextView vipClassifyName, @NonNull TextView vipDays, @NonNull TextView vipDisPrice,
      @NonNull TextView vipGiftDays, @NonNull ImageView vipGradeImage,
      @NonNull ImageView vipNumbTag, @NonNull TextView vipPrice, @NonNull TextView vipPriceSign,
      @NonNull TextView vipRmb, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.itemVipLayout = itemVipLayout;
    this.vipClassifyName = vipClassifyName;
    this.vipDays = vipDays;
    this.vipDisPrice = vipDisPrice;
    this.vipGiftDays = vipGiftDays;
    this.vipGradeImage = vipGradeImage;
    this.vipNumbTag = vipNumbTag;
    this.vipPrice = vipPrice;
    this.vipPriceSign = vipPriceSign;
    this.vipRmb = vipRmb;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent-derived layout params
    // until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the returned view as the layout root
    // while still letting parent generate layout params. A true attachToParent then adds it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipClassifyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // The root itself is the frameLayout view, so no id is set or looked up for it. A root that
      // is not a FrameLayout fails with a ClassCastException before any lookup runs.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.itemVipLayout;
      LinearLayout itemVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVipLayout == null) {
        break missingId;
      }

      id = R.id.vipClassifyName;
      TextView vipClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (vipClassifyName == null) {
        break missingId;
      }

      id = R.id.vipDays;
      TextView vipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipDays == null) {
        break missingId;
      }

      id = R.id.vipDisPrice;
      TextView vipDisPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipDisPrice == null) {
        break missingId;
      }

      id = R.id.vipGiftDays;
      TextView vipGiftDays = ViewBindings.findChildViewById(rootView, id);
      if (vipGiftDays == null) {
        break missingId;
      }

      id = R.id.vipGradeImage;
      ImageView vipGradeImage = ViewBindings.findChildViewById(rootView, id);
      if (vipGradeImage == null) {
        break missingId;
      }

      id = R.id.vipNumbTag;
      ImageView vipNumbTag = ViewBindings.findChildViewById(rootView, id);
      if (vipNumbTag == null) {
        break missingId;
      }

      id = R.id.vipPrice;
      TextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      id = R.id.vipPriceSign;
      TextView vipPriceSign = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceSign == null) {
        break missingId;
      }

      id = R.id.vipRmb;
      TextView vipRmb = ViewBindings.findChildViewById(rootView, id);
      if (vipRmb == null) {
        break missingId;
      }

      id = R.id.vipTag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new ItemVipClassifyBinding((FrameLayout) rootView, frameLayout, itemVipLayout,
          vipClassifyName, vipDays, vipDisPrice, vipGiftDays, vipGradeImage, vipNumbTag, vipPrice,
          vipPriceSign, vipRmb, vipTag);
    }
    // id is left at the first failed lookup. For example, it is R.id.vipPrice when the seven
    // lookups before it succeeded; getResourceName gives the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

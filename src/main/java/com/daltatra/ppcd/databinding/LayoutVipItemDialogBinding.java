/*
 * Binds a dialog layout rooted in a LinearLayout: two images and four text views for an item's
 * name, subtitle, description and confirm control. Callers inflate it without a parent through the
 * one-argument inflate, or with an optional parent through the three-argument form. Either way the
 * root reaches bind, which finds all six children or throws NullPointerException with the first
 * missing id's resource name. A returned binding never holds a null view.
 */
package com.daltatra.ppcd.databinding;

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

import com.brilerex.ifvod.R;

public final class LayoutVipItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailDes;

  @NonNull
  public final TextView detailEnsure;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSub;

  private LayoutVipItemDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView detailDes,
      @NonNull TextView detailEnsure, @NonNull ImageView detailImage, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull TextView itemSub) {
    this.rootView = rootView;
    this.detailDes = detailDes;
    this.detailEnsure = detailEnsure;
    this.detailImage = detailImage;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemSub = itemSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the parentless case; the root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while deferring attachment lets the root's layout attributes be resolved
    // against parent before the optional addView.
    View root = inflater.inflate(R.layout.layout_vip_item_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow declaration order, so detailDes is checked first and itemSub last, and the
      // error names only the first failure.
      id = R.id.detailDes;
      TextView detailDes = ViewBindings.findChildViewById(rootView, id);
      if (detailDes == null) {
        break missingId;
      }

      id = R.id.detailEnsure;
      TextView detailEnsure = ViewBindings.findChildViewById(rootView, id);
      if (detailEnsure == null) {
        break missingId;
      }

      id = R.id.detailImage;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemSub;
      TextView itemSub = ViewBindings.findChildViewById(rootView, id);
      if (itemSub == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutVipItemDialogBinding((LinearLayout) rootView, detailDes, detailEnsure,
          detailImage, itemImage, itemName, itemSub);
    }
    // Builds the exception message from the resource name of the id that was being looked up when
    // the block broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout rooted in a LinearLayout with one image and five text views for vip
 * classification, date, rules, title and a close control. The one-argument inflate suits views
 * built without a parent, such as dialog content. The three-argument inflate optionally attaches
 * to a parent, and both paths finish in bind. bind checks the six ids in a fixed order and throws
 * naming the first one that is missing.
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

public final class LayoutVipInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipClassifyImage;

  @NonNull
  public final TextView vipClassifyName;

  /**
   * A TextView rather than an image, so the close control is text that callers make clickable
   * themselves.
   */
  @NonNull
  public final TextView vipClose;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final TextView vipRuleInfo;

  @NonNull
  public final TextView vipTitle;

  private LayoutVipInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipClassifyImage, @NonNull TextView vipClassifyName,
      @NonNull TextView vipClose, @NonNull TextView vipDate, @NonNull TextView vipRuleInfo,
      @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.vipClassifyImage = vipClassifyImage;
    this.vipClassifyName = vipClassifyName;
    this.vipClose = vipClose;
    this.vipDate = vipDate;
    this.vipRuleInfo = vipRuleInfo;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root. Because attach is false,
    // the three-argument path never calls addView on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params; the view is added below if
    // requested.
    View root = inflater.inflate(R.layout.layout_vip_info_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if the image and a text view are both
      // missing, the image's id is named.
      id = R.id.vipClassifyImage;
      ImageView vipClassifyImage = ViewBindings.findChildViewById(rootView, id);
      if (vipClassifyImage == null) {
        break missingId;
      }

      id = R.id.vipClassifyName;
      TextView vipClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (vipClassifyName == null) {
        break missingId;
      }

      id = R.id.vipClose;
      TextView vipClose = ViewBindings.findChildViewById(rootView, id);
      if (vipClose == null) {
        break missingId;
      }

      id = R.id.vipDate;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vipRuleInfo;
      TextView vipRuleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipRuleInfo == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view message.
      return new LayoutVipInfoDialogBinding((LinearLayout) rootView, vipClassifyImage,
          vipClassifyName, vipClose, vipDate, vipRuleInfo, vipTitle);
    }
    // The id still holds the lookup that failed, because every earlier lookup succeeded before it
    // was overwritten.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

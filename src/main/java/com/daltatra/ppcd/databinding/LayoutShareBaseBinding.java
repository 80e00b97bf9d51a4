/*
 * Wraps an already inflated row of six share targets, each a LinearLayout, under a LinearLayout
 * root. It has no inflate method. bind takes an existing root, as LayoutShareBoardBinding does for
 * its included baseShareLayout, and builds the binding once all six targets are found by id.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutShareBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each target field holds the view found under its snake_case id, e.g. copyBase under copy_base.
   */
  @NonNull
  public final LinearLayout copyBase;

  @NonNull
  public final LinearLayout facebookBase;

  @NonNull
  public final LinearLayout qqBase;

  @NonNull
  public final LinearLayout twitterBase;

  @NonNull
  public final LinearLayout wechatBase;

  @NonNull
  public final LinearLayout weiboBase;

  private LayoutShareBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copyBase, @NonNull LinearLayout facebookBase,
      @NonNull LinearLayout qqBase, @NonNull LinearLayout twitterBase,
      @NonNull LinearLayout wechatBase, @NonNull LinearLayout weiboBase) {
    this.rootView = rootView;
    this.copyBase = copyBase;
    this.facebookBase = facebookBase;
    this.qqBase = qqBase;
    this.twitterBase = twitterBase;
    this.wechatBase = wechatBase;
    this.weiboBase = weiboBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: a root holding copy_base and facebook_base but no qq_base
    // reports R.id.qq_base, even if weibo_base is absent too.
    missingId: {
      id = R.id.copy_base;
      LinearLayout copyBase = ViewBindings.findChildViewById(rootView, id);
      if (copyBase == null) {
        break missingId;
      }

      id = R.id.facebook_base;
      LinearLayout facebookBase = ViewBindings.findChildViewById(rootView, id);
      if (facebookBase == null) {
        break missingId;
      }

      id = R.id.qq_base;
      LinearLayout qqBase = ViewBindings.findChildViewById(rootView, id);
      if (qqBase == null) {
        break missingId;
      }

      id = R.id.twitter_base;
      LinearLayout twitterBase = ViewBindings.findChildViewById(rootView, id);
      if (twitterBase == null) {
        break missingId;
      }

      id = R.id.wechat_base;
      LinearLayout wechatBase = ViewBindings.findChildViewById(rootView, id);
      if (wechatBase == null) {
        break missingId;
      }

      id = R.id.weibo_base;
      LinearLayout weiboBase = ViewBindings.findChildViewById(rootView, id);
      if (weiboBase == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only when all six children
      // exist.
      return new LayoutShareBaseBinding((LinearLayout) rootView, copyBase, facebookBase, qqBase,
          twitterBase, wechatBase, weiboBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When called from LayoutShareBoardBinding.bind, this exception propagates out of that method
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to a share panel's root LinearLayout and its six LinearLayout children,
 * so callers skip repeated id lookups. The static bind method is the only way to build an
 * instance. It resolves each child id under a given root view in a fixed order and hands them all
 * to the private constructor, which only stores them. If any child is absent, bind throws instead
 * of returning a partly filled binding, so every public field of a built instance is set.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutFullVideoShareBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout copyFull;

  @NonNull
  public final LinearLayout facebookFull;

  @NonNull
  public final LinearLayout qqFull;

  @NonNull
  public final LinearLayout twitterFull;

  @NonNull
  public final LinearLayout wechatFull;

  @NonNull
  public final LinearLayout weiboFull;

  private LayoutFullVideoShareBinding(@NonNull LinearLayout root, @NonNull LinearLayout copyFull,
      @NonNull LinearLayout facebookFull, @NonNull LinearLayout qqFull,
      @NonNull LinearLayout twitterFull, @NonNull LinearLayout wechatFull,
      @NonNull LinearLayout weiboFull) {
    this.root = root;
    this.copyFull = copyFull;
    this.facebookFull = facebookFull;
    this.qqFull = qqFull;
    this.twitterFull = twitterFull;
    this.wechatFull = wechatFull;
    this.weiboFull = weiboFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFullVideoShareBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // Lookups run in declaration order and stop at the first miss, so when several children are
    // absent only the earliest is named; if facebook_full and qq_full are both missing, id still
    // holds R.id.facebook_full on exit.
    missingId: {
      id = R.id.copy_full;
      LinearLayout copyFull = ViewBindings.findChildViewById(rootView, id);
      if (copyFull == null) {
        break missingId;
      }

      id = R.id.facebook_full;
      LinearLayout facebookFull = ViewBindings.findChildViewById(rootView, id);
      if (facebookFull == null) {
        break missingId;
      }

      id = R.id.qq_full;
      LinearLayout qqFull = ViewBindings.findChildViewById(rootView, id);
      if (qqFull == null) {
        break missingId;
      }

      id = R.id.twitter_full;
      LinearLayout twitterFull = ViewBindings.findChildViewById(rootView, id);
      if (twitterFull == null) {
        break missingId;
      }

      id = R.id.wechat_full;
      LinearLayout wechatFull = ViewBindings.findChildViewById(rootView, id);
      if (wechatFull == null) {
        break missingId;
      }

      id = R.id.weibo_full;
      LinearLayout weiboFull = ViewBindings.findChildViewById(rootView, id);
      if (weiboFull == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails here
      // with ClassCastException.
      return new LayoutFullVideoShareBinding((LinearLayout) rootView, copyFull, facebookFull, qqFull,
          twitterFull, wechatFull, weiboFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

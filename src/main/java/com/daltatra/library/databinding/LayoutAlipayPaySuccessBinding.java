/*
 * Holds typed references to four child views of a LinearLayout-rooted layout, two TextViews and
 * two ImageViews, so callers reach them without repeated ID lookups. The static bind method is the
 * only way to build one: it looks up every child once, passes them to the private constructor, and
 * getRoot later returns the root that bind was given.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutAlipayPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paySuccessAccount;

  @NonNull
  public final ImageView paySuccessImage;

  @NonNull
  public final TextView paySuccessName;

  @NonNull
  public final ImageView paySuccessTipImg;

  private LayoutAlipayPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paySuccessAccount, @NonNull ImageView paySuccessImage,
      @NonNull TextView paySuccessName, @NonNull ImageView paySuccessTipImg) {
    this.rootView = rootView;
    this.paySuccessAccount = paySuccessAccount;
    this.paySuccessImage = paySuccessImage;
    this.paySuccessName = paySuccessName;
    this.paySuccessTipImg = paySuccessTipImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlipayPaySuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, letting the code after the block name that view in the error.
    int id;
    missingId: {
      id = R.id.paySuccessAccount;
      TextView paySuccessAccount = ViewBindings.findChildViewById(rootView, id);
      // The lookups are checked in turn, and the first null jumps out of missingId. For example,
      // if paySuccessAccount is absent, the other three children are never searched.
      if (paySuccessAccount == null) {
        break missingId;
      }

      id = R.id.paySuccessImage;
      ImageView paySuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessImage == null) {
        break missingId;
      }

      id = R.id.paySuccessName;
      TextView paySuccessName = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessName == null) {
        break missingId;
      }

      id = R.id.paySuccessTipImg;
      ImageView paySuccessTipImg = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessTipImg == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type fails here with a
      // ClassCastException, not with the missing-view error.
      return new LayoutAlipayPaySuccessBinding((LinearLayout) rootView, paySuccessAccount,
          paySuccessImage, paySuccessName, paySuccessTipImg);
    }
    // Only a break reaches this line. getResourceName turns the numeric ID into its resource name,
    // so the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

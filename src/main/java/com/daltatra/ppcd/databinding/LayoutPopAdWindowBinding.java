/*
 * Inflates or binds the pop-up ad layout, a LinearLayout with two ImageViews, adClose and adImage.
 * Both inflate overloads end in bind, which looks up adClose first and adImage second. It builds
 * the binding only if both views exist.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutPopAdWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final ImageView adImage;

  private LayoutPopAdWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView adClose,
      @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopAdWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller attaches the root where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopAdWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_ad_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopAdWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both children are missing, the message names adClose, because lookups stop at the first
      // failure in this order.
      id = R.id.adClose;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; binding any other root type throws
      // ClassCastException.
      return new LayoutPopAdWindowBinding((LinearLayout) rootView, adClose, adImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

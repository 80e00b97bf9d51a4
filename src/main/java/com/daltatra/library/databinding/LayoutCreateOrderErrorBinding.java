/*
 * Binds a LinearLayout root with one required TextView, surePay, which bind looks up once and
 * stores for callers.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutCreateOrderErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView surePay;

  private LayoutCreateOrderErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView surePay) {
    this.rootView = rootView;
    this.surePay = surePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateOrderErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surePay;
      // findChildViewById searches the views under rootView by ID. A null result skips
      // construction and falls through to the error after the block.
      TextView surePay = ViewBindings.findChildViewById(rootView, id);
      if (surePay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // even though surePay was found.
      return new LayoutCreateOrderErrorBinding((LinearLayout) rootView, surePay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_tab_red_text layout, exposing two TextViews, tabRed and tabText, under a
 * LinearLayout root. Both inflate overloads funnel into bind, which finds tabRed and then tabText
 * and throws a NullPointerException naming the first missing ID; success builds the binding
 * through the private constructor.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutTabRedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabRed;

  @NonNull
  public final TextView tabText;

  private LayoutTabRedTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tabRed,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabRed = tabRed;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabRedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabRedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_red_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabRedTextBinding bind(@NonNull View rootView) {
    int id;
    // If tabRed is found but tabText is not, id holds R.id.tabText when the break lands, so the
    // message names tabText.
    missingId: {
      id = R.id.tabRed;
      TextView tabRed = ViewBindings.findChildViewById(rootView, id);
      if (tabRed == null) {
        break missingId;
      }

      id = R.id.tabText;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new LayoutTabRedTextBinding((LinearLayout) rootView, tabRed, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

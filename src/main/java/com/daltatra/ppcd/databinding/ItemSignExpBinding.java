/*
 * Inflates the item_sign_exp layout and holds its three id'd children as typed fields beside the
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up each child
 * in a fixed order, then either returns a new binding or throws naming the first id it could not
 * find.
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

public final class ItemSignExpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemExpDay;

  @NonNull
  public final LinearLayout itemExpLayout;

  @NonNull
  public final TextView itemExpValue;

  private ItemSignExpBinding(@NonNull LinearLayout rootView, @NonNull TextView itemExpDay,
      @NonNull LinearLayout itemExpLayout, @NonNull TextView itemExpValue) {
    this.rootView = rootView;
    this.itemExpDay = itemExpDay;
    this.itemExpLayout = itemExpLayout;
    this.itemExpValue = itemExpValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the layout's own root. addView then attaches it only when asked, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignExpBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemExpDay;
      TextView itemExpDay = ViewBindings.findChildViewById(rootView, id);
      if (itemExpDay == null) {
        break missingId;
      }

      id = R.id.itemExpLayout;
      LinearLayout itemExpLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemExpLayout == null) {
        break missingId;
      }

      id = R.id.itemExpValue;
      TextView itemExpValue = ViewBindings.findChildViewById(rootView, id);
      if (itemExpValue == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException, not the missing-view message.
      return new ItemSignExpBinding((LinearLayout) rootView, itemExpDay, itemExpLayout,
          itemExpValue);
    }
    // Reached only through a break, so id holds the first null lookup. For example, it is
    // R.id.itemExpLayout when itemExpDay was found but itemExpLayout was not; getResourceName
    // turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

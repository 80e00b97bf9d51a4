/*
 * Inflates item_vip_pay and binds a check image, a pay image and a name text along with the
 * RelativeLayout root, which also fills itemLayout. bind checks the ids in the order checkbox,
 * payImage, payName and throws naming the first one absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ItemVipPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView payImage;

  /**
   * Refers to the same view as rootView; bind takes it from the root, not from an id.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView payName;

  private ItemVipPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView payImage, @NonNull RelativeLayout itemLayout, @NonNull TextView payName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.payImage = payImage;
    this.itemLayout = itemLayout;
    this.payName = payName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout params while the
    // returned view stays the layout root. A true attachToParent then adds it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPayBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.payImage;
      ImageView payImage = ViewBindings.findChildViewById(rootView, id);
      if (payImage == null) {
        break missingId;
      }

      // No id is assigned for this step, so a later break can only report payName or an earlier
      // id. The cast throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.payName;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      return new ItemVipPayBinding((RelativeLayout) rootView, checkbox, payImage, itemLayout,
          payName);
    }
    // id names the first null lookup among the three id'd children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

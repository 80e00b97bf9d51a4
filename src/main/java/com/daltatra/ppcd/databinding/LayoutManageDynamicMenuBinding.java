/*
 * Binds the dynamic management menu, a LinearLayout holding two text views, deleteDynamic and
 * editDynamic. inflate loads the layout and calls bind. bind looks both children up, in that
 * order, and either returns a holder of the pair or throws a NullPointerException naming the first
 * one it could not find.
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

public final class LayoutManageDynamicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteDynamic;

  @NonNull
  public final TextView editDynamic;

  private LayoutManageDynamicMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteDynamic, @NonNull TextView editDynamic) {
    this.rootView = rootView;
    this.deleteDynamic = deleteDynamic;
    this.editDynamic = editDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageDynamicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageDynamicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, when given, only supplies
    // LayoutParams, and addView attaches the root afterwards if requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_manage_dynamic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageDynamicMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls into the exception path, with id still
    // holding the lookup that came back null.
    missingId: {
      id = R.id.deleteDynamic;
      TextView deleteDynamic = ViewBindings.findChildViewById(rootView, id);
      if (deleteDynamic == null) {
        break missingId;
      }

      id = R.id.editDynamic;
      TextView editDynamic = ViewBindings.findChildViewById(rootView, id);
      if (editDynamic == null) {
        break missingId;
      }

      return new LayoutManageDynamicMenuBinding((LinearLayout) rootView, deleteDynamic,
          editDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

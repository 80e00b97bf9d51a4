/*
 * Binds the layout_manage_releasing_dynamic_menu layout, a LinearLayout root holding the same two
 * text view ids, deleteDynamic and editDynamic, as the dynamic menu binding. inflate loads the
 * layout and calls bind. bind resolves both views in order and returns a holder, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class LayoutManageReleasingDynamicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteDynamic;

  @NonNull
  public final TextView editDynamic;

  private LayoutManageReleasingDynamicMenuBinding(@NonNull LinearLayout rootView,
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
  public static LayoutManageReleasingDynamicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageReleasingDynamicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for LayoutParams; the explicit addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_manage_releasing_dynamic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageReleasingDynamicMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup exit with a single break, leaving id set to that
    // lookup's resource id for the error message.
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

      // The root is cast to LinearLayout without a check, so the layout's root type must match or
      // this throws ClassCastException.
      return new LayoutManageReleasingDynamicMenuBinding((LinearLayout) rootView, deleteDynamic,
          editDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

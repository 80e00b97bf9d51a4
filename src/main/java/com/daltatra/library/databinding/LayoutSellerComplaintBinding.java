/*
 * Binds four TextViews, for a money value, its unit, a name and a type, from a LinearLayout-rooted
 * layout. bind finds them in field order and stops at the first absent one, throwing a
 * NullPointerException with that view's resource name. When all four are found, it builds the
 * binding through the private constructor.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutSellerComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView complaintMoney;

  @NonNull
  public final TextView complaintMoneyUnit;

  @NonNull
  public final TextView complaintName;

  @NonNull
  public final TextView complaintType;

  private LayoutSellerComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView complaintMoney, @NonNull TextView complaintMoneyUnit,
      @NonNull TextView complaintName, @NonNull TextView complaintType) {
    this.rootView = rootView;
    this.complaintMoney = complaintMoney;
    this.complaintMoneyUnit = complaintMoneyUnit;
    this.complaintName = complaintName;
    this.complaintType = complaintType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSellerComplaintBinding bind(@NonNull View rootView) {
    // Kept outside the block so the code after it can read which lookup failed.
    int id;
    missingId: {
      id = R.id.complaintMoney;
      TextView complaintMoney = ViewBindings.findChildViewById(rootView, id);
      if (complaintMoney == null) {
        break missingId;
      }

      // For example, a layout without complaintMoneyUnit passes the first check and breaks here.
      // The message names complaintMoneyUnit, and complaintName and complaintType are never
      // searched.
      id = R.id.complaintMoneyUnit;
      TextView complaintMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (complaintMoneyUnit == null) {
        break missingId;
      }

      id = R.id.complaintName;
      TextView complaintName = ViewBindings.findChildViewById(rootView, id);
      if (complaintName == null) {
        break missingId;
      }

      id = R.id.complaintType;
      TextView complaintType = ViewBindings.findChildViewById(rootView, id);
      if (complaintType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new LayoutSellerComplaintBinding((LinearLayout) rootView, complaintMoney,
          complaintMoneyUnit, complaintName, complaintType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

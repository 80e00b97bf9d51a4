/*
 * Holds typed references to the input fields and labels of a bill-address form laid out under a
 * NestedScrollView. The static bind method is the only way to get an instance. It looks up ten
 * view ids under a given root, in a fixed order, and hands the results to the private constructor.
 * If any lookup comes back null, it stops there and throws, so a returned binding never holds a
 * null view.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivityAddBillAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final TextView country;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText postalCodeEdit;

  @NonNull
  public final TextView province;

  @NonNull
  public final TextView save;

  private ActivityAddBillAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText addressEdit, @NonNull EditText cityEdit, @NonNull TextView country,
      @NonNull EditText emailEdit, @NonNull EditText lastNameEdit, @NonNull EditText nameEdit,
      @NonNull EditText phoneEdit, @NonNull EditText postalCodeEdit, @NonNull TextView province,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.cityEdit = cityEdit;
    this.country = country;
    this.emailEdit = emailEdit;
    this.lastNameEdit = lastNameEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.postalCodeEdit = postalCodeEdit;
    this.province = province;
    this.save = save;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get the scroll
   * container without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBillAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error below can name it.
    int id;
    // Each lookup is followed by a null check that breaks out of this block, so reaching the
    // return means all ten views were found.
    missingId: {
      id = R.id.addressEdit;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.cityEdit;
      EditText cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.postalCodeEdit;
      EditText postalCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEdit == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast assumes the bound root is a NestedScrollView; any other root type raises
      // ClassCastException here, even after every lookup succeeded.
      return new ActivityAddBillAddressBinding((NestedScrollView) rootView, addressEdit, cityEdit,
          country, emailEdit, lastNameEdit, nameEdit, phoneEdit, postalCodeEdit, province, save);
    }
    // Reached only through a break. For example, if cityEdit is absent, the search stops after
    // setting id to R.id.cityEdit, the message ends with id/cityEdit, and later ids such as
    // emailEdit are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

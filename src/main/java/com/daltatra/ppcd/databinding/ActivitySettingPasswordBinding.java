/*
 * Provides typed references to the views of a NestedScrollView-rooted form: three EditText inputs,
 * two ImageViews, an error TextView, a finish TextView and two more TextViews. bind searches the
 * given root for each id in field order and builds the instance only once all nine are present.
 * Otherwise it throws NullPointerException naming the first absent id. The fields are final, so a
 * binding always refers to the one view tree it was created from.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivitySettingPasswordBinding implements ViewBinding {
  /**
   * NestedScrollView root; getRoot returns this narrower type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editOne;

  @NonNull
  public final EditText editTwo;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView finishRegister;

  @NonNull
  public final ImageView lookPasswordOne;

  @NonNull
  public final ImageView lookPasswordTwo;

  @NonNull
  public final TextView selectMan;

  @NonNull
  public final TextView selectWomen;

  private ActivitySettingPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editName, @NonNull EditText editOne, @NonNull EditText editTwo,
      @NonNull TextView errorTips, @NonNull TextView finishRegister,
      @NonNull ImageView lookPasswordOne, @NonNull ImageView lookPasswordTwo,
      @NonNull TextView selectMan, @NonNull TextView selectWomen) {
    this.rootView = rootView;
    this.editName = editName;
    this.editOne = editOne;
    this.editTwo = editTwo;
    this.errorTips = errorTips;
    this.finishRegister = finishRegister;
    this.lookPasswordOne = lookPasswordOne;
    this.lookPasswordTwo = lookPasswordTwo;
    this.selectMan = selectMan;
    this.selectWomen = selectWomen;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // editName is checked first, so if it and errorTips are both absent, the message names
      // editName.
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editOne;
      EditText editOne = ViewBindings.findChildViewById(rootView, id);
      if (editOne == null) {
        break missingId;
      }

      id = R.id.editTwo;
      EditText editTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTwo == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.finishRegister;
      TextView finishRegister = ViewBindings.findChildViewById(rootView, id);
      if (finishRegister == null) {
        break missingId;
      }

      id = R.id.lookPasswordOne;
      ImageView lookPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (lookPasswordOne == null) {
        break missingId;
      }

      id = R.id.lookPasswordTwo;
      ImageView lookPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (lookPasswordTwo == null) {
        break missingId;
      }

      // The ids select_man and select_women are snake_case; bind maps them to the camelCase fields
      // selectMan and selectWomen.
      id = R.id.select_man;
      TextView selectMan = ViewBindings.findChildViewById(rootView, id);
      if (selectMan == null) {
        break missingId;
      }

      id = R.id.select_women;
      TextView selectWomen = ViewBindings.findChildViewById(rootView, id);
      if (selectWomen == null) {
        break missingId;
      }

      // All nine lookups succeeded; a root that is not a NestedScrollView fails this cast with
      // ClassCastException.
      return new ActivitySettingPasswordBinding((NestedScrollView) rootView, editName, editOne,
          editTwo, errorTips, finishRegister, lookPasswordOne, lookPasswordTwo, selectMan,
          selectWomen);
    }
    // id holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a complaint form whose root is a ScrollView, exposing twelve children: five RadioButtons,
 * three RadioGroups, an EditText, two TextViews and an ImageView. Because the root type is
 * ScrollView, getRoot returns that type and bind casts to it. bind resolves the children in
 * alphabetical field order and exits the labeled block at the first null, throwing with that ID's
 * resource name. Otherwise it hands every view to the private constructor.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton advertising;

  @NonNull
  public final EditText editContext;

  @NonNull
  public final RadioButton maliciousHarassment;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final RadioButton politics;

  @NonNull
  public final RadioButton pornographic;

  @NonNull
  public final RadioGroup radioOne;

  @NonNull
  public final RadioGroup radioThree;

  @NonNull
  public final RadioGroup radioTwo;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView userImage;

  /**
   * Stores the views exactly as bind passes them. Several parameters share a type, so a reordered
   * call would compile yet silently swap views, for example two RadioButtons.
   */
  private ActivityComplaintBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton advertising, @NonNull EditText editContext,
      @NonNull RadioButton maliciousHarassment, @NonNull TextView nickName,
      @NonNull RadioButton other, @NonNull RadioButton politics,
      @NonNull RadioButton pornographic, @NonNull RadioGroup radioOne,
      @NonNull RadioGroup radioThree, @NonNull RadioGroup radioTwo, @NonNull TextView submit,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.advertising = advertising;
    this.editContext = editContext;
    this.maliciousHarassment = maliciousHarassment;
    this.nickName = nickName;
    this.other = other;
    this.politics = politics;
    this.pornographic = pornographic;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.submit = submit;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Every one of the twelve IDs is required. A layout lacking only userImage still throws, after
   * eleven successful lookups, with a message naming userImage.
   */
  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advertising;
      RadioButton advertising = ViewBindings.findChildViewById(rootView, id);
      if (advertising == null) {
        break missingId;
      }

      id = R.id.editContext;
      EditText editContext = ViewBindings.findChildViewById(rootView, id);
      if (editContext == null) {
        break missingId;
      }

      id = R.id.maliciousHarassment;
      RadioButton maliciousHarassment = ViewBindings.findChildViewById(rootView, id);
      if (maliciousHarassment == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.politics;
      RadioButton politics = ViewBindings.findChildViewById(rootView, id);
      if (politics == null) {
        break missingId;
      }

      id = R.id.pornographic;
      RadioButton pornographic = ViewBindings.findChildViewById(rootView, id);
      if (pornographic == null) {
        break missingId;
      }

      id = R.id.radioOne;
      RadioGroup radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      // radioThree is looked up before radioTwo, so if both are missing the exception names
      // radioThree.
      id = R.id.radioThree;
      RadioGroup radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioGroup radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast to ScrollView runs only once all children are found; a root of another type
      // throws ClassCastException here.
      return new ActivityComplaintBinding((ScrollView) rootView, advertising, editContext,
          maliciousHarassment, nickName, other, politics, pornographic, radioOne, radioThree,
          radioTwo, submit, userImage);
    }
    // Reached only through a break, when id holds the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

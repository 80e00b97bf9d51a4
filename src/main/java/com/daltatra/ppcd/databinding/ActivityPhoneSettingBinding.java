/*
 * Binds a FrameLayout root to eleven child views: an EditText, two ImageViews, two LinearLayouts
 * and six TextViews. bind looks up each id in field order. It either builds the binding from all
 * eleven or throws with the resource name of the first one it cannot find. Callers supply an
 * already inflated tree, and this class only holds the found references.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityPhoneSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView bindAccountTips;

  @NonNull
  public final TextView currentAccountTips;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass. Any other
   * widget type raises ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lookPassword;

  @NonNull
  public final LinearLayout modifyLayout;

  @NonNull
  public final TextView modifySure;

  @NonNull
  public final LinearLayout securityLayout;

  @NonNull
  public final TextView sure;

  private ActivityPhoneSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView accountName,
      @NonNull TextView bindAccountTips, @NonNull TextView currentAccountTips,
      @NonNull EditText editPassword, @NonNull TextView errorTips, @NonNull ImageView image,
      @NonNull ImageView lookPassword, @NonNull LinearLayout modifyLayout,
      @NonNull TextView modifySure, @NonNull LinearLayout securityLayout, @NonNull TextView sure) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.bindAccountTips = bindAccountTips;
    this.currentAccountTips = currentAccountTips;
    this.editPassword = editPassword;
    this.errorTips = errorTips;
    this.image = image;
    this.lookPassword = lookPassword;
    this.modifyLayout = modifyLayout;
    this.modifySure = modifySure;
    this.securityLayout = securityLayout;
    this.sure = sure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.bindAccountTips;
      TextView bindAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountTips == null) {
        break missingId;
      }

      id = R.id.currentAccountTips;
      TextView currentAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountTips == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lookPassword;
      ImageView lookPassword = ViewBindings.findChildViewById(rootView, id);
      if (lookPassword == null) {
        break missingId;
      }

      id = R.id.modifyLayout;
      LinearLayout modifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyLayout == null) {
        break missingId;
      }

      id = R.id.modifySure;
      TextView modifySure = ViewBindings.findChildViewById(rootView, id);
      if (modifySure == null) {
        break missingId;
      }

      id = R.id.securityLayout;
      LinearLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityLayout == null) {
        break missingId;
      }

      // sure is the last lookup. A tree missing only sure still runs ten lookups before failing,
      // and the message then names sure.
      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast to FrameLayout follows every lookup, so a wrong root type raises
      // ClassCastException only once all eleven children were found.
      return new ActivityPhoneSettingBinding((FrameLayout) rootView, accountName, bindAccountTips,
          currentAccountTips, editPassword, errorTips, image, lookPassword, modifyLayout,
          modifySure, securityLayout, sure);
    }
    // For example, if accountName through editPassword are found but errorTips is not, id holds
    // R.id.errorTips and the message ends in id/errorTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of a ConstraintLayout-rooted screen (two buttons, four text
 * views, an image and a Group), so callers avoid repeated lookups. The static bind method is the
 * only way to build an instance. It looks up every child by resource id in a fixed order. Only
 * when all eight are found does it call the private constructor, with the root cast to
 * ConstraintLayout. Any absent view aborts binding with an exception, so no field is ever left
 * null.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityScanAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginConfirm;

  @NonNull
  public final TextView loginConfirmTip;

  @NonNull
  public final TextView loginTip;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * callers can hide or show several views in one call.
   */
  @NonNull
  public final Group topGroup;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final ImageView userLogo;

  private ActivityScanAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button loginButton, @NonNull TextView loginConfirm, @NonNull TextView loginConfirmTip,
      @NonNull TextView loginTip, @NonNull Group topGroup, @NonNull TextView userAccount,
      @NonNull ImageView userLogo) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loginButton = loginButton;
    this.loginConfirm = loginConfirm;
    this.loginConfirmTip = loginConfirmTip;
    this.loginTip = loginTip;
    this.topGroup = topGroup;
    this.userAccount = userAccount;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException after all eight lookups have already succeeded.
   */
  @NonNull
  public static ActivityScanAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. If both
    // loginButton and userLogo are absent, loginButton is reported, because it is checked first.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginConfirm;
      TextView loginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.loginConfirmTip;
      TextView loginConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirmTip == null) {
        break missingId;
      }

      id = R.id.loginTip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.userAccount;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      return new ActivityScanAuthBinding((ConstraintLayout) rootView, cancelButton, loginButton,
          loginConfirm, loginConfirmTip, loginTip, topGroup, userAccount, userLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

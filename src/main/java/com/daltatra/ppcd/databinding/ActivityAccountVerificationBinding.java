/*
 * Inflates activity_account_verification and resolves its seven child views once, handing them
 * back as final fields. Both inflate overloads end in bind, which checks each required view in
 * turn and fails on the first one absent, so a layout edit that drops or renames an id breaks at
 * inflate time rather than later when the view is used.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brilerex.ifvod.R;

/**
 * The views of activity_account_verification: the account a code goes to and the code field.
 */
public final class ActivityAccountVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView emailHintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView getVerificationCode;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText verificationCodeEdit;

  private ActivityAccountVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView accountText, @NonNull TextView confirmButton, @NonNull TextView emailHintText, @NonNull TextView errorText, @NonNull TextView getVerificationCode, @NonNull ImageView iconView, @NonNull EditText verificationCodeEdit) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.confirmButton = confirmButton;
    this.emailHintText = emailHintText;
    this.errorText = errorText;
    this.getVerificationCode = getVerificationCode;
    this.iconView = iconView;
    this.verificationCodeEdit = verificationCodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the view is inflated on its own and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand below; with a non-null
    // parent the inflater still builds LayoutParams from it. attachToParent true needs a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountVerificationBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.emailHintText;
      TextView emailHintText = ViewBindings.findChildViewById(rootView, id);
      if (emailHintText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.getVerificationCode;
      TextView getVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCode == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.verificationCodeEdit;
      EditText verificationCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEdit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityAccountVerificationBinding((LinearLayout) rootView, accountText, confirmButton, emailHintText, errorText, getVerificationCode, iconView, verificationCodeEdit);
    }
    // getResourceName gives the full resource name, so a missing errorText yields "Missing
    // required view with ID: <package>:id/errorText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

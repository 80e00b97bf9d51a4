/*
 * Binds an account update form: a LinearLayout root with nine required child views, three of them
 * EditTexts, five TextViews and one LinearLayout. bind checks the ids one by one, in the order of
 * the constructor's parameters, and stops at the first that is missing, so it never returns a
 * partly filled binding. The root is kept private and handed out through getRoot.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityUpdateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editTipsText;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView errorTips;

  /**
   * Holds a TextView reference; despite its name it is a field, not a getter.
   */
  @NonNull
  public final TextView getVerificationCode;

  @NonNull
  public final TextView loginAreaNumb;

  @NonNull
  public final EditText phoneNumbEdit;

  @NonNull
  public final LinearLayout phoneNumbEditLayout;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final EditText validateCode;

  /**
   * Private, so instances come only from bind, which passes every view after checking it is
   * non-null.
   */
  private ActivityUpdateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editTipsText, @NonNull EditText emailEdit, @NonNull TextView errorTips,
      @NonNull TextView getVerificationCode, @NonNull TextView loginAreaNumb,
      @NonNull EditText phoneNumbEdit, @NonNull LinearLayout phoneNumbEditLayout,
      @NonNull TextView sureBtn, @NonNull EditText validateCode) {
    this.rootView = rootView;
    this.editTipsText = editTipsText;
    this.emailEdit = emailEdit;
    this.errorTips = errorTips;
    this.getVerificationCode = getVerificationCode;
    this.loginAreaNumb = loginAreaNumb;
    this.phoneNumbEdit = phoneNumbEdit;
    this.phoneNumbEditLayout = phoneNumbEditLayout;
    this.sureBtn = sureBtn;
    this.validateCode = validateCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order. If editTipsText and emailEdit exist but errorTips does not, id
      // holds R.id.errorTips when the block is left, and that is the name reported.
      TextView editTipsText = ViewBindings.findChildViewById(rootView, id = R.id.editTipsText);
      if (editTipsText == null) {
        break missingId;
      }

      EditText emailEdit = ViewBindings.findChildViewById(rootView, id = R.id.emailEdit);
      if (emailEdit == null) {
        break missingId;
      }

      TextView errorTips = ViewBindings.findChildViewById(rootView, id = R.id.errorTips);
      if (errorTips == null) {
        break missingId;
      }

      TextView getVerificationCode = ViewBindings.findChildViewById(rootView, id = R.id.getVerificationCode);
      if (getVerificationCode == null) {
        break missingId;
      }

      TextView loginAreaNumb = ViewBindings.findChildViewById(rootView, id = R.id.loginAreaNumb);
      if (loginAreaNumb == null) {
        break missingId;
      }

      EditText phoneNumbEdit = ViewBindings.findChildViewById(rootView, id = R.id.phoneNumbEdit);
      if (phoneNumbEdit == null) {
        break missingId;
      }

      // phoneNumbEditLayout is its own required id; finding phoneNumbEdit does not stand in for
      // it.
      LinearLayout phoneNumbEditLayout = ViewBindings.findChildViewById(rootView, id = R.id.phoneNumbEditLayout);
      if (phoneNumbEditLayout == null) {
        break missingId;
      }

      TextView sureBtn = ViewBindings.findChildViewById(rootView, id = R.id.sureBtn);
      if (sureBtn == null) {
        break missingId;
      }

      EditText validateCode = ViewBindings.findChildViewById(rootView, id = R.id.validateCode);
      if (validateCode == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The argument order must match the
      // constructor's parameter list, because several parameters share the TextView or EditText
      // type and a swap would still compile.
      return new ActivityUpdateAccountBinding((LinearLayout) rootView, editTipsText, emailEdit,
          errorTips, getVerificationCode, loginAreaNumb, phoneNumbEdit, phoneNumbEditLayout,
          sureBtn, validateCode);
    }
    // Runs only after a break. NullPointerException is unchecked, so callers need no throws
    // clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

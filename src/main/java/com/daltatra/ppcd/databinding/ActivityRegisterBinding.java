/*
 * Gathers twenty views under a RelativeLayout root: text fields, labels, layouts and two plain
 * divider views. bind looks up every id in a fixed order and stops at the first one that is
 * absent. If all are present, it passes them positionally to the private constructor, and the
 * fields then hold them for the life of the object. Since all are required, a layout variant that
 * leaves out any one of these ids cannot be bound at all.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * Every field is final and set only by the private constructor, so each reference points at the
 * same view for the whole life of the binding.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editTipsText;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final LinearLayout emailRegisterLayout;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View emailRegisterLine;

  @NonNull
  public final TextView emailRegisterText;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView getVerificationCode;

  @NonNull
  public final EditText invitationCode;

  @NonNull
  public final LinearLayout invitationLayout;

  @NonNull
  public final TextView loginAreaNumb;

  /**
   * A TextView field accepts any subclass, so a Button or EditText with this id would bind without
   * error.
   */
  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final LinearLayout phoneLoginLayout;

  @NonNull
  public final EditText phoneNumbEdit;

  @NonNull
  public final LinearLayout phoneNumbEditLayout;

  @NonNull
  public final View phoneRegisterLine;

  @NonNull
  public final TextView phoneRegisterText;

  @NonNull
  public final LinearLayout registerTypeLayout;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final EditText validateCode;

  /**
   * Many neighbouring parameters share a type, for example errorTips and getVerificationCode, so
   * swapping two arguments in the call from bind would still compile but wire the wrong views.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editTipsText, @NonNull EditText emailEdit,
      @NonNull LinearLayout emailRegisterLayout, @NonNull View emailRegisterLine,
      @NonNull TextView emailRegisterText, @NonNull TextView errorTips,
      @NonNull TextView getVerificationCode, @NonNull EditText invitationCode,
      @NonNull LinearLayout invitationLayout, @NonNull TextView loginAreaNumb,
      @NonNull TextView nextBtn, @NonNull LinearLayout phoneLoginLayout,
      @NonNull EditText phoneNumbEdit, @NonNull LinearLayout phoneNumbEditLayout,
      @NonNull View phoneRegisterLine, @NonNull TextView phoneRegisterText,
      @NonNull LinearLayout registerTypeLayout, @NonNull LinearLayout userAgreementLayout,
      @NonNull TextView userAgreementText, @NonNull EditText validateCode) {
    this.rootView = rootView;
    this.editTipsText = editTipsText;
    this.emailEdit = emailEdit;
    this.emailRegisterLayout = emailRegisterLayout;
    this.emailRegisterLine = emailRegisterLine;
    this.emailRegisterText = emailRegisterText;
    this.errorTips = errorTips;
    this.getVerificationCode = getVerificationCode;
    this.invitationCode = invitationCode;
    this.invitationLayout = invitationLayout;
    this.loginAreaNumb = loginAreaNumb;
    this.nextBtn = nextBtn;
    this.phoneLoginLayout = phoneLoginLayout;
    this.phoneNumbEdit = phoneNumbEdit;
    this.phoneNumbEditLayout = phoneNumbEditLayout;
    this.phoneRegisterLine = phoneRegisterLine;
    this.phoneRegisterText = phoneRegisterText;
    this.registerTypeLayout = registerTypeLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementText = userAgreementText;
    this.validateCode = validateCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup's result is cast to its local variable's type. An id that exists but names an
   * incompatible view fails with ClassCastException rather than the missing-view message. For
   * example, a plain TextView under emailEdit would fail this way, since TextView is not an
   * EditText.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.editTipsText;
      TextView editTipsText = ViewBindings.findChildViewById(rootView, id);
      if (editTipsText == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.emailRegisterLayout;
      LinearLayout emailRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailRegisterLayout == null) {
        break missingId;
      }

      // Because the local is typed View, this lookup can never fail on type, only on absence.
      id = R.id.emailRegisterLine;
      View emailRegisterLine = ViewBindings.findChildViewById(rootView, id);
      if (emailRegisterLine == null) {
        break missingId;
      }

      id = R.id.emailRegisterText;
      TextView emailRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (emailRegisterText == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.getVerificationCode;
      TextView getVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCode == null) {
        break missingId;
      }

      // The invitation code field and its layout are required like every other view; a layout
      // without them throws here even if that section is meant to stay hidden.
      id = R.id.invitationCode;
      EditText invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invitationLayout;
      LinearLayout invitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationLayout == null) {
        break missingId;
      }

      id = R.id.loginAreaNumb;
      TextView loginAreaNumb = ViewBindings.findChildViewById(rootView, id);
      if (loginAreaNumb == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.phoneLoginLayout;
      LinearLayout phoneLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumbEdit;
      EditText phoneNumbEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbEdit == null) {
        break missingId;
      }

      id = R.id.phoneNumbEditLayout;
      LinearLayout phoneNumbEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbEditLayout == null) {
        break missingId;
      }

      id = R.id.phoneRegisterLine;
      View phoneRegisterLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegisterLine == null) {
        break missingId;
      }

      id = R.id.phoneRegisterText;
      TextView phoneRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegisterText == null) {
        break missingId;
      }

      id = R.id.registerTypeLayout;
      LinearLayout registerTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerTypeLayout == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.userAgreementText;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.validateCode;
      EditText validateCode = ViewBindings.findChildViewById(rootView, id);
      if (validateCode == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The root cast
      // requires a RelativeLayout, and another root type fails with ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, editTipsText, emailEdit,
          emailRegisterLayout, emailRegisterLine, emailRegisterText, errorTips,
          getVerificationCode, invitationCode, invitationLayout, loginAreaNumb, nextBtn,
          phoneLoginLayout, phoneNumbEdit, phoneNumbEditLayout, phoneRegisterLine,
          phoneRegisterText, registerTypeLayout, userAgreementLayout, userAgreementText,
          validateCode);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a login screen whose root is a ScrollView, covering email and phone entry
 * fields, a password field, tips and error text, and the login button. The inflate overloads
 * expand the layout and hand its root to bind. bind resolves eighteen required children by id in
 * field order and throws a NullPointerException naming the first one that is absent. Each field
 * then stays fixed to its view for the life of the binding, and getRoot returns the ScrollView
 * that was bound.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView editTipsText;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final LinearLayout emailLoginLayout;

  /**
   * Typed as plain View, so any view class with this id binds and only its presence is checked;
   * phoneLoginLine works the same way.
   */
  @NonNull
  public final View emailLoginLine;

  @NonNull
  public final TextView emailLoginText;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView loginAreaNumb;

  @NonNull
  public final ImageView loginBack;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass such as
   * Button, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final RelativeLayout loginLogo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView lookPasswordImage;

  @NonNull
  public final LinearLayout phoneLoginLayout;

  @NonNull
  public final View phoneLoginLine;

  @NonNull
  public final TextView phoneLoginText;

  @NonNull
  public final EditText phoneNumbEdit;

  @NonNull
  public final LinearLayout phoneNumbEditLayout;

  /**
   * Private; bind is the only caller and passes each view after its null check.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView editTipsText,
      @NonNull EditText emailEdit, @NonNull LinearLayout emailLoginLayout,
      @NonNull View emailLoginLine, @NonNull TextView emailLoginText, @NonNull TextView errorTips,
      @NonNull TextView loginAreaNumb, @NonNull ImageView loginBack, @NonNull TextView loginBtn,
      @NonNull EditText loginEditPassword, @NonNull RelativeLayout loginLogo,
      @NonNull ImageView logoImage, @NonNull ImageView lookPasswordImage,
      @NonNull LinearLayout phoneLoginLayout, @NonNull View phoneLoginLine,
      @NonNull TextView phoneLoginText, @NonNull EditText phoneNumbEdit,
      @NonNull LinearLayout phoneNumbEditLayout) {
    this.rootView = rootView;
    this.editTipsText = editTipsText;
    this.emailEdit = emailEdit;
    this.emailLoginLayout = emailLoginLayout;
    this.emailLoginLine = emailLoginLine;
    this.emailLoginText = emailLoginText;
    this.errorTips = errorTips;
    this.loginAreaNumb = loginAreaNumb;
    this.loginBack = loginBack;
    this.loginBtn = loginBtn;
    this.loginEditPassword = loginEditPassword;
    this.loginLogo = loginLogo;
    this.logoImage = logoImage;
    this.lookPasswordImage = lookPasswordImage;
    this.phoneLoginLayout = phoneLoginLayout;
    this.phoneLoginLine = phoneLoginLine;
    this.phoneLoginText = phoneLoginText;
    this.phoneNumbEdit = phoneNumbEdit;
    this.phoneNumbEditLayout = phoneNumbEditLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params built
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens in the explicit addView, which needs a
    // non-null parent whenever attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // When several ids are absent, only the first in this order is reported, for example
    // editTipsText ahead of phoneNumbEditLayout.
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

      id = R.id.emailLoginLayout;
      LinearLayout emailLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginLayout == null) {
        break missingId;
      }

      id = R.id.emailLoginLine;
      // Because the declared type is View, this lookup cannot fail on a type mismatch, only when
      // the id is absent.
      View emailLoginLine = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginLine == null) {
        break missingId;
      }

      id = R.id.emailLoginText;
      TextView emailLoginText = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginText == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.loginAreaNumb;
      TextView loginAreaNumb = ViewBindings.findChildViewById(rootView, id);
      if (loginAreaNumb == null) {
        break missingId;
      }

      id = R.id.loginBack;
      ImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginEditPassword;
      EditText loginEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.loginLogo;
      RelativeLayout loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lookPasswordImage;
      ImageView lookPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (lookPasswordImage == null) {
        break missingId;
      }

      id = R.id.phoneLoginLayout;
      LinearLayout phoneLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.phoneLoginLine;
      View phoneLoginLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLine == null) {
        break missingId;
      }

      id = R.id.phoneLoginText;
      TextView phoneLoginText = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginText == null) {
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

      // The cast requires the root to be a ScrollView. Another root class throws
      // ClassCastException here, and only after all eighteen lookups have passed.
      return new ActivityLoginBinding((ScrollView) rootView, editTipsText, emailEdit,
          emailLoginLayout, emailLoginLine, emailLoginText, errorTips, loginAreaNumb, loginBack,
          loginBtn, loginEditPassword, loginLogo, logoImage, lookPasswordImage, phoneLoginLayout,
          phoneLoginLine, phoneLoginText, phoneNumbEdit, phoneNumbEditLayout);
    }
    // Converts the id whose lookup failed into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

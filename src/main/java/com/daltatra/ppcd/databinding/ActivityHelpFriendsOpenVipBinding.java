/*
 * Binds seven child views under a LinearLayout root: two EditTexts, three LinearLayouts, a
 * TextView and a Material TabLayout. bind looks each id up in a fixed order and keeps the views
 * only if all are found; otherwise it throws a NullPointerException carrying the resource name of
 * the first absent id. The constructor is private, so bind is the only route to an instance, and
 * getRoot returns the view given to it.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityHelpFriendsOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final LinearLayout emailEditLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView loginAreaNumb;

  @NonNull
  public final LinearLayout phoneEditLayout;

  @NonNull
  public final EditText phoneNumbEdit;

  @NonNull
  public final TabLayout typeLayout;

  private ActivityHelpFriendsOpenVipBinding(@NonNull LinearLayout rootView,
      @NonNull EditText emailEdit, @NonNull LinearLayout emailEditLayout,
      @NonNull LinearLayout inputLayout, @NonNull TextView loginAreaNumb,
      @NonNull LinearLayout phoneEditLayout, @NonNull EditText phoneNumbEdit,
      @NonNull TabLayout typeLayout) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.emailEditLayout = emailEditLayout;
    this.inputLayout = inputLayout;
    this.loginAreaNumb = loginAreaNumb;
    this.phoneEditLayout = phoneEditLayout;
    this.phoneNumbEdit = phoneNumbEdit;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFriendsOpenVipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.emailEditLayout;
      LinearLayout emailEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.loginAreaNumb;
      TextView loginAreaNumb = ViewBindings.findChildViewById(rootView, id);
      if (loginAreaNumb == null) {
        break missingId;
      }

      id = R.id.phoneEditLayout;
      LinearLayout phoneEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumbEdit;
      EditText phoneNumbEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbEdit == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      // The view under typeLayout must be a Material TabLayout or a subclass of it, or this
      // assignment fails with ClassCastException.
      TabLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, reached only when all seven views were found.
      return new ActivityHelpFriendsOpenVipBinding((LinearLayout) rootView, emailEdit,
          emailEditLayout, inputLayout, loginAreaNumb, phoneEditLayout, phoneNumbEdit, typeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds a popup layout whose LinearLayout root holds two LinearLayouts, four
 * TextViews and a title TextView. The one-argument inflate delegates with no parent and no attach.
 * The three-argument form inflates, optionally attaches, then calls bind. bind resolves six
 * children in a fixed order and fails on the first absent one.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutForgetPasswordPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelRetrievePassword;

  @NonNull
  public final TextView emailRetrieve;

  @NonNull
  public final LinearLayout emailRetrieveLayout;

  @NonNull
  public final TextView phoneRetrieve;

  @NonNull
  public final LinearLayout phoneRetrieveLayout;

  @NonNull
  public final TextView title;

  private LayoutForgetPasswordPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelRetrievePassword, @NonNull TextView emailRetrieve,
      @NonNull LinearLayout emailRetrieveLayout, @NonNull TextView phoneRetrieve,
      @NonNull LinearLayout phoneRetrieveLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelRetrievePassword = cancelRetrievePassword;
    this.emailRetrieve = emailRetrieve;
    this.emailRetrieveLayout = emailRetrieveLayout;
    this.phoneRetrieve = phoneRetrieve;
    this.phoneRetrieveLayout = phoneRetrieveLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgetPasswordPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML are not turned into
    // LayoutParams. Sizing is then left to whatever container later receives the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgetPasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_forget_password_popup, parent, false);
    // Attaching is a separate step after inflation and requires a non-null parent; passing true
    // with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgetPasswordPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the absent view. With
    // six lookups, only the first missing one is reported, even if several are absent.
    missingId: {
      id = R.id.cancelRetrievePassword;
      TextView cancelRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (cancelRetrievePassword == null) {
        break missingId;
      }

      id = R.id.emailRetrieve;
      TextView emailRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (emailRetrieve == null) {
        break missingId;
      }

      id = R.id.emailRetrieveLayout;
      LinearLayout emailRetrieveLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailRetrieveLayout == null) {
        break missingId;
      }

      id = R.id.phoneRetrieve;
      TextView phoneRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (phoneRetrieve == null) {
        break missingId;
      }

      id = R.id.phoneRetrieveLayout;
      LinearLayout phoneRetrieveLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneRetrieveLayout == null) {
        break missingId;
      }

      // This id comes from androidx.media.R rather than the app's R class. The layout's title view
      // must therefore carry that library-defined id for the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutForgetPasswordPopupBinding((LinearLayout) rootView,
          cancelRetrievePassword, emailRetrieve, emailRetrieveLayout, phoneRetrieve,
          phoneRetrieveLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

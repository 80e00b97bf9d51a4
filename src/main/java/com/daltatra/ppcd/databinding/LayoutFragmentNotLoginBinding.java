/*
 * Binds a LinearLayout root containing a single TextView found by id, and throws if that view is
 * absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutFragmentNotLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attentionLogin;

  private LayoutFragmentNotLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attentionLogin) {
    this.rootView = rootView;
    this.attentionLogin = attentionLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentNotLoginBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block or shared id variable: the lookup and the
    // error message both use R.id.attentionLogin directly.
    TextView attentionLogin = ViewBindings.findChildViewById(rootView, R.id.attentionLogin);
    if (attentionLogin == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.attentionLogin);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only after the child is found, so a wrong root type gives
    // ClassCastException.
    return new LayoutFragmentNotLoginBinding((LinearLayout) rootView, attentionLogin);
  }
}

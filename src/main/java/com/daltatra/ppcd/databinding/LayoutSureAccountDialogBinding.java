/*
 * Binds the layout_sure_account_dialog layout to four typed child views plus its LinearLayout
 * root. Callers inflate it, with or without a parent, or bind an existing view; both paths end in
 * bind, which looks up account, close, nickName and useLogo in that order and throws on the first
 * one missing, naming its resource. The private constructor stores the views it found as final
 * fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutSureAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView useLogo;

  private LayoutSureAccountDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView close, @NonNull TextView nickName, @NonNull ImageView useLogo) {
    this.rootView = rootView;
    this.account = account;
    this.close = close;
    this.nickName = nickName;
    this.useLogo = useLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSureAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: with no parent and no attaching, the root gets no parent-derived layout
    // params until it is added somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSureAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the same call serves both values of
    // attachToParent; a true value needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_sure_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSureAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id left at that view's ID; for example a missing nickName
    // makes the message name R.id.nickName.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.useLogo;
      ImageView useLogo = ViewBindings.findChildViewById(rootView, id);
      if (useLogo == null) {
        break missingId;
      }

      return new LayoutSureAccountDialogBinding((LinearLayout) rootView, account, close, nickName,
          useLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

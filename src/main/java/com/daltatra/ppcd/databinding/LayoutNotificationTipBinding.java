/*
 * Builds or binds the notification tip layout, a ConstraintLayout holding a close image, a tip
 * text, an info container and a button. The inflate overloads create the view tree and pass it to
 * bind, which resolves the four children in declaration order. bind returns a binding only when
 * every child is found; the first absent child aborts with its resource name in the exception.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutNotificationTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView forbidTip;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final Button openNotification;

  private LayoutNotificationTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView forbidTip, @NonNull LinearLayout infoContainer,
      @NonNull Button openNotification) {
    this.rootView = rootView;
    this.close = close;
    this.forbidTip = forbidTip;
    this.infoContainer = infoContainer;
    this.openNotification = openNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the returned root is detached and has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_tip, parent, false);
    // Attaching happens here after inflation rather than inside the inflater, so the root is added
    // as the parent's last child. A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Field names differ from the layout ids here; for example, forbidTip is found under
      // forbid_tip. Renaming an id in the layout therefore means changing the constant used in
      // this lookup, not the field.
      id = R.id.forbid_tip;
      TextView forbidTip = ViewBindings.findChildViewById(rootView, id);
      if (forbidTip == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.open_notification;
      Button openNotification = ViewBindings.findChildViewById(rootView, id);
      if (openNotification == null) {
        break missingId;
      }

      return new LayoutNotificationTipBinding((ConstraintLayout) rootView, close, forbidTip,
          infoContainer, openNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

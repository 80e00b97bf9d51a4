/*
 * Inflates and binds a ConstraintLayout-rooted dialog layout with one TextView and two ImageViews.
 * The one-argument inflate calls the three-argument form with no parent. That form inflates,
 * optionally attaches, and hands the root to bind, which looks up the three children in order and
 * throws on the first one absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * The ViewBinding class for {@code layout_free_success_dialog}.
 */
public final class LayoutFreeSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView successImage;

  private LayoutFreeSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDown, @NonNull ImageView imageClose, @NonNull ImageView successImage) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.imageClose = imageClose;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML are not converted into
    // LayoutParams. Sizing is then left to whatever container later receives the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_free_success_dialog, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result leaves it naming the absent view. If
    // image_close is missing, count_down has already been found and the message names image_close.
    missingId: {
      id = R.id.count_down;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      return new LayoutFreeSuccessDialogBinding((ConstraintLayout) rootView, countDown, imageClose,
          successImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

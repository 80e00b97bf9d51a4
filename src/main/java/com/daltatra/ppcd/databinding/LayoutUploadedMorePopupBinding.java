/*
 * Holds typed references to the views of a popup layout whose root is a LinearLayout: a cancel
 * TextView and five LinearLayout rows. Both inflate overloads end in bind, and bind can also be
 * called on a view the caller already has. bind looks up every child by id before it builds the
 * object, so a binding is only created with all its fields non-null. The first id it cannot find
 * stops the build with an exception.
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

public final class LayoutUploadedMorePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout reasonLayout;

  private LayoutUploadedMorePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout hotLayout, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout reasonLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteLayout = deleteLayout;
    this.editLayout = editLayout;
    this.hotLayout = hotLayout;
    this.moreLayout = moreLayout;
    this.reasonLayout = reasonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadedMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadedMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated from it. attachToRoot is
    // false and the view is added below, so the returned root stays the layout's own root, which
    // bind needs, and not the parent.
    View root = inflater.inflate(R.layout.layout_uploaded_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadedMorePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id being
    // searched, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new LayoutUploadedMorePopupBinding((LinearLayout) rootView, cancel, deleteLayout,
          editLayout, hotLayout, moreLayout, reasonLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing edit row gives a message ending in id/editLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

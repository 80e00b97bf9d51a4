/*
 * Inflates or wraps layout_save_pic_dialog and exposes its cancel text and savePic row. Inflation
 * goes through the three-argument inflate, which hands the new root to bind. bind finds cancel and
 * then savePic by id and only then builds the binding; otherwise it throws with the missing view's
 * resource name.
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

public final class LayoutSavePicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout savePic;

  private LayoutSavePicDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout savePic) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.savePic = savePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavePicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavePicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_save_pic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavePicDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.savePic;
      // findChildViewById returns the generic type the variable asks for, so a view with this id
      // that is not a LinearLayout fails here with ClassCastException rather than returning null.
      LinearLayout savePic = ViewBindings.findChildViewById(rootView, id);
      if (savePic == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups, so a wrong root type surfaces only once
      // all children were found.
      return new LayoutSavePicDialogBinding((LinearLayout) rootView, cancel, savePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

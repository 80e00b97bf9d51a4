/*
 * Inflates or wraps layout_select_image_next, a RelativeLayout holding a count text, an image and
 * a label text. inflate creates the view tree and passes it to bind. bind resolves the three
 * children in order and returns a binding holding them, or throws naming the first id not found.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutSelectImageNextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once in the constructor and final, so it keeps pointing at this view for the binding's
   * lifetime.
   */
  @NonNull
  public final TextView selectCount;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView selectText;

  private LayoutSelectImageNextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView selectCount, @NonNull ImageView selectImage,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.selectCount = selectCount;
    this.selectImage = selectImage;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectImageNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectImageNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind receives the inflated
    // root itself rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.layout_select_image_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectImageNextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectCount;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.selectImage;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.selectText;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root comes after the lookups; a root of another type throws
      // ClassCastException here.
      return new LayoutSelectImageNextBinding((RelativeLayout) rootView, selectCount, selectImage,
          selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

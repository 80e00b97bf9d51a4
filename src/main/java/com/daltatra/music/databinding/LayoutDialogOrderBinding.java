/*
 * Wraps the order dialog layout, which holds a title TextView and a LoadingRecyclerView, and gives
 * typed access to both. Callers either inflate the layout with one of the inflate overloads or
 * hand an existing view to bind. Both routes end in bind, which looks up each child by id and
 * either builds the holder or throws, naming the first id it could not find.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.library.view.LoadingRecyclerView;
import com.daltatra.music.R;

public final class LayoutDialogOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final LoadingRecyclerView orderType;

  private LayoutDialogOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderTitle, @NonNull LoadingRecyclerView orderType) {
    this.rootView = rootView;
    this.orderTitle = orderTitle;
    this.orderType = orderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view.
    // order_type is searched only after order_title has been found.
    missingId: {
      id = R.id.order_title;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.order_type;
      LoadingRecyclerView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      return new LayoutDialogOrderBinding((ConstraintLayout) rootView, orderTitle, orderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_bottom_empty layout: bind looks up a Button under bottom_action and a TextView
 * under empty_text, in that order, and keeps them as final fields. A missing id is reported by
 * resource name in a NullPointerException.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout layout_bottom_empty.
 */
public final class LayoutBottomEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomAction;

  @NonNull
  public final TextView emptyText;

  private LayoutBottomEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button bottomAction, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; addView attaches only when asked, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomEmptyBinding bind(@NonNull View rootView) {
    // Holds the id under search so the error path names it.
    int id;
    missingId: {
      id = R.id.bottom_action;
      Button bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      // Reached only when bottom_action was found; if both are missing, bottom_action is the id
      // reported.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutBottomEmptyBinding((ConstraintLayout) rootView, bottomAction, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

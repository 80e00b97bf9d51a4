/*
 * Binds a LinearLayout-rooted layout holding a cancel image, a FrameLayout image container and a
 * total-number TextView, reachable by inflate or by bind. inflate builds the view tree from
 * layout_new_message and passes its root to bind. bind looks up the children, takes
 * containerLayout from the root itself, and stores them all for callers.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutNewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView totalNumber;

  private LayoutNewMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout containerLayout,
      @NonNull TextView totalNumber) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.imageContainer = imageContainer;
    this.containerLayout = containerLayout;
    this.totalNumber = totalNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is left detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root that bind needs;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.layout_new_message, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // This step needs no null check because it is a cast of the root, and its place between the
      // lookups does not change which ID the error names.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.totalNumber;
      TextView totalNumber = ViewBindings.findChildViewById(rootView, id);
      if (totalNumber == null) {
        break missingId;
      }

      // rootView and containerLayout are the same object.
      return new LayoutNewMessageBinding((LinearLayout) rootView, cancel, imageContainer,
          containerLayout, totalNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

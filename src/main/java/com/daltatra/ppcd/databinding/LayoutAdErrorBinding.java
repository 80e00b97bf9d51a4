/*
 * Binds an already-inflated view whose root is a LinearLayout, exposing that root again as layout
 * along with its errorImage child. Only bind is offered, so callers must supply the inflated view
 * themselves.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutAdErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView errorImage;

  private LayoutAdErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView errorImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdErrorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Same object as the root, taken by cast with no id involved. A root of another type throws
      // a ClassCastException before errorImage is looked up.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      return new LayoutAdErrorBinding((LinearLayout) rootView, layout, errorImage);
    }
    // Only errorImage is looked up, so the message can only name that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

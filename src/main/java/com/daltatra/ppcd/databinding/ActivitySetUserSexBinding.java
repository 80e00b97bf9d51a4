/*
 * Gives typed access to two ImageViews, manImage and womanImage, under a LinearLayout root. bind
 * finds both by id beneath the given root, checking manImage first, and throws
 * NullPointerException with the resource name of whichever lookup fails first. When both are
 * found, it wraps them with the root in a new instance.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivitySetUserSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView manImage;

  @NonNull
  public final ImageView womanImage;

  private ActivitySetUserSexBinding(@NonNull LinearLayout rootView, @NonNull ImageView manImage,
      @NonNull ImageView womanImage) {
    this.rootView = rootView;
    this.manImage = manImage;
    this.womanImage = womanImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserSexBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.manImage;
      ImageView manImage = ViewBindings.findChildViewById(rootView, id);
      if (manImage == null) {
        break missingId;
      }

      id = R.id.womanImage;
      ImageView womanImage = ViewBindings.findChildViewById(rootView, id);
      if (womanImage == null) {
        break missingId;
      }

      // Both images are non-null here; the cast needs the root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivitySetUserSexBinding((LinearLayout) rootView, manImage, womanImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

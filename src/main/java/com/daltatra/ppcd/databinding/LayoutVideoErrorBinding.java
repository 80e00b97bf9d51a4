/*
 * Binds the video error layout. bind finds the child with ID failedRefresh under a LinearLayout
 * root and stores it as refreshText. If that child is absent, it throws NullPointerException
 * naming the ID.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView refreshText;

  private LayoutVideoErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.failedRefresh;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      // LayoutVideoPlayerBinding depends on this when it binds its errorContent include.
      return new LayoutVideoErrorBinding((LinearLayout) rootView, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

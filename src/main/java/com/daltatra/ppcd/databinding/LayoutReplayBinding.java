/*
 * Wraps an already inflated layout whose root is a LinearLayout and gives typed references to its
 * completeTips and replay text views. Only bind builds an instance: it looks up each child by id
 * and then calls the private constructor, so a binding exists only when every required view was
 * found.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeTips;

  @NonNull
  public final TextView replay;

  private LayoutReplayBinding(@NonNull LinearLayout rootView, @NonNull TextView completeTips,
      @NonNull TextView replay) {
    this.rootView = rootView;
    this.completeTips = completeTips;
    this.replay = replay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.completeTips;
      TextView completeTips = ViewBindings.findChildViewById(rootView, id);
      if (completeTips == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      return new LayoutReplayBinding((LinearLayout) rootView, completeTips, replay);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message, e.g. the replay id when completeTips was found but replay was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

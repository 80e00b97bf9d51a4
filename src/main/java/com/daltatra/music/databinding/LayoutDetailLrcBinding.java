/*
 * Binds the layout_detail_lrc layout to its two project-class children, a DetailControllerView and
 * a ManyLyricsView, found by controller_view and lyrics_view in that order. The first missing id
 * is reported by resource name in a NullPointerException.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;
import com.daltatra.music.lrc.widget.ManyLyricsView;
import com.daltatra.music.widget.DetailControllerView;

/**
 * Binding for layout layout_detail_lrc.
 */
public final class LayoutDetailLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts each lookup result on assignment, so a view of a different class under either id
   * throws ClassCastException.
   */
  @NonNull
  public final DetailControllerView controllerView;

  @NonNull
  public final ManyLyricsView lyricsView;

  private LayoutDetailLrcBinding(@NonNull ConstraintLayout rootView, @NonNull DetailControllerView controllerView, @NonNull ManyLyricsView lyricsView) {
    this.rootView = rootView;
    this.controllerView = controllerView;
    this.lyricsView = lyricsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does so on request, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_detail_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLrcBinding bind(@NonNull View rootView) {
    // Last id searched, read on the failure path.
    int id;
    missingId: {
      id = R.id.controller_view;
      DetailControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.lyrics_view;
      ManyLyricsView lyricsView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsView == null) {
        break missingId;
      }

      // Both views were found; the root cast expects a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new LayoutDetailLrcBinding((ConstraintLayout) rootView, controllerView, lyricsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

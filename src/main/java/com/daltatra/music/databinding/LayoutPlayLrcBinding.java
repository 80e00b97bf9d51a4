/*
 * Holds only the ConstraintLayout root of the lyrics layout, with no child fields to look up.
 * inflate builds the tree, and bind wraps it after a null check and a cast.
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

/**
 * Binding for layout layout_play_lrc.
 */
public final class LayoutPlayLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutPlayLrcBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.layout_play_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayLrcBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires a ConstraintLayout root.
    return new LayoutPlayLrcBinding((ConstraintLayout) rootView);
  }
}

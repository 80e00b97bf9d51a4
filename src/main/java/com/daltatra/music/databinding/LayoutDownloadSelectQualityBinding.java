/*
 * Holds only the ConstraintLayout root of the download quality layout, since no child view is
 * exposed. inflate builds the tree and hands it to bind, which checks for null and casts without
 * any id lookup.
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
 * Binding for layout layout_download_select_quality.
 */
public final class LayoutDownloadSelectQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutDownloadSelectQualityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadSelectQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadSelectQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterward by addView; when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_download_select_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadSelectQualityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with a ClassCastException if the passed view is not a ConstraintLayout.
    return new LayoutDownloadSelectQualityBinding((ConstraintLayout) rootView);
  }
}

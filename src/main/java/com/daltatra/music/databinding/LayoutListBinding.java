package com.daltatra.music.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.base.library.view.LoadingRecyclerView;

/**
 * Exposes only the root of its layout, read as a LoadingRecyclerView.
 */
public final class LayoutListBinding implements ViewBinding {
  @NonNull
  private LoadingRecyclerView rootView;

  @Override
  @NonNull
  public LoadingRecyclerView getRoot() {
    return rootView;
  }
}

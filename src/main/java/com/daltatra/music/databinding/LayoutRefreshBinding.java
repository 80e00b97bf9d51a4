package com.daltatra.music.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.base.library.view.RefreshLayout;

/**
 * The whole layout is one RefreshLayout, so the root is the only view this binding exposes.
 */
public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private RefreshLayout rootView;

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

}

package com.daltatra.music.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Both the root and recyclerView are RecyclerView typed; getRoot returns the root field.
 */
public final class LayoutGuessLikeBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @NonNull
  public RecyclerView recyclerView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}

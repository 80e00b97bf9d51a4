/*
 * Implements ViewBinding whose root is itself a RecyclerView, returned from rootView by getRoot.
 */
package com.daltatra.ppcd.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutOnlyRecyclerviewBinding implements ViewBinding {
  private RecyclerView rootView;

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }
}

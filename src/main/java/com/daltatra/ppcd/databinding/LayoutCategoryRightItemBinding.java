/*
 * The root here is a TextView: getRoot returns the private rootView field as a TextView, and no
 * children are exposed.
 */
package com.daltatra.ppcd.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCategoryRightItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding with getRoot returning the single rootView field, typed as a TextView
 * rather than a generic View.
 */
package com.daltatra.ppcd.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLeftCategoryItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

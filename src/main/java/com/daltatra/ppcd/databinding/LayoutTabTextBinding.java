/*
 * Wraps a lone TextView as a ViewBinding root, which getRoot returns from the stored rootView
 * field.
 */
package com.daltatra.ppcd.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTabTextBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

/*
 * Exposes a CheckedTextView field as the ViewBinding root; getRoot narrows the interface's View
 * return type so callers need no cast.
 */
package com.daltatra.ppcd.databinding;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutInternetItemBinding implements ViewBinding {
  @NonNull
  private CheckedTextView root;

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return root;
  }
}

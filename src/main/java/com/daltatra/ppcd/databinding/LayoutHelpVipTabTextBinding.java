/*
 * Exposes a TextView field as the ViewBinding root; getRoot narrows the interface's View return
 * type so callers need no cast.
 */
package com.daltatra.ppcd.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHelpVipTabTextBinding implements ViewBinding {
  @NonNull
  private TextView root;

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}

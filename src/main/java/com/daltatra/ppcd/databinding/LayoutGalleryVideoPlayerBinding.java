/*
 * Exposes a RelativeLayout field as the ViewBinding root; getRoot narrows the interface's View
 * return type so callers need no cast.
 */
package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutGalleryVideoPlayerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}

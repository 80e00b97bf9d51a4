/*
 * Exposes one FrameLayout through getRoot, the only method the ViewBinding interface requires,
 * returning the rootView field as stored.
 */
package com.daltatra.ppcd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "ConstantConditions"})
public final class LayoutItemImageWithDeleteBinding implements ViewBinding {
   @NonNull
   private FrameLayout rootView;

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}

/*
 * Exposes one ConstraintLayout through getRoot, meeting the ViewBinding interface, by returning
 * the rootView field as stored.
 */
package com.daltatra.ppcd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "ConstantConditions"})
public final class LayoutItemTitleBinding implements ViewBinding {
   @NonNull
   private ConstraintLayout rootView;

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}

/*
 * Satisfies ViewBinding by handing back a LinearLayout root field from getRoot, with no child view
 * references.
 */
package com.daltatra.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemNoPayReasonBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a RelativeLayout root through getRoot, the one method ViewBinding requires; the class
 * declares no other members.
 */
package com.daltatra.ppcd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PushNotificationBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Wraps a FrameLayout root that has no bound child views. inflate builds the layout
 * activity_help_friends_open_vip_select and passes it to bind, which only casts the view.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilerex.ifvod.R;

/**
 * Exposes only the root view, the frame the plans for the friend go in.
 */
public final class ActivityHelpFriendsOpenVipSelectBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  private ActivityHelpFriendsOpenVipSelectBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFriendsOpenVipSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFriendsOpenVipSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_friends_open_vip_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFriendsOpenVipSelectBinding bind(@NonNull View rootView) {
    return new ActivityHelpFriendsOpenVipSelectBinding((FrameLayout) rootView);
  }
}

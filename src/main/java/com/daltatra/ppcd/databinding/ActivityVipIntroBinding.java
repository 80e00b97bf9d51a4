/*
 * Binds the activity_vip_intro layout, whose RelativeLayout root has no child views exposed as
 * fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilerex.ifvod.R;

public final class ActivityVipIntroBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  private ActivityVipIntroBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_vip_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipIntroBinding bind(@NonNull View rootView) {
    // No child lookups happen, so this never throws the missing-view error; it only casts, and a
    // root of another type throws ClassCastException.
    return new ActivityVipIntroBinding((RelativeLayout) rootView);
  }
}

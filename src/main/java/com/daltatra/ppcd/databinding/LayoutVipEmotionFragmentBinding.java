/*
 * Binds a LinearLayout-rooted screen holding a TabLayout and a ViewPager. inflate creates the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves the tab layout
 * first and then the pager. It returns the binding only if both are found and otherwise throws
 * with the first missing id's name.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutVipEmotionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout vipEmotionTabLayout;

  @NonNull
  public final ViewPager vipEmotionViewPager;

  private LayoutVipEmotionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout vipEmotionTabLayout, @NonNull ViewPager vipEmotionViewPager) {
    this.rootView = rootView;
    this.vipEmotionTabLayout = vipEmotionTabLayout;
    this.vipEmotionViewPager = vipEmotionViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipEmotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be generated; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_vip_emotion_fragment, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipEmotionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id starts with an upper-case V while the field does not; this line is the
      // only link between them.
      id = R.id.VipEmotionTabLayout;
      TabLayout vipEmotionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipEmotionTabLayout == null) {
        break missingId;
      }

      id = R.id.vipEmotionViewPager;
      ViewPager vipEmotionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vipEmotionViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new LayoutVipEmotionFragmentBinding((LinearLayout) rootView, vipEmotionTabLayout,
          vipEmotionViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

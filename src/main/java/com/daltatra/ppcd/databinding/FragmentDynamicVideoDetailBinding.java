/*
 * Binds fragment_dynamic_video_detail, a FrameLayout root holding a guide layout, a
 * SmartRefreshLayout and a ViewPager2, to three public fields. inflate passes the inflated root to
 * bind, which finds the children in order and either builds the binding or throws, naming the
 * first one missing.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brilerex.ifvod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDynamicVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout firstGuideLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after all three children were found.
   */
  private FragmentDynamicVideoDetailBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout firstGuideLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.firstGuideLayout = firstGuideLayout;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDynamicVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_dynamic_video_detail, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicVideoDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id naming the missing child and skips the return.
    missingId: {
      id = R.id.first_guide;
      LinearLayout firstGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // ahead of a ClassCastException from a root that is not a FrameLayout.
      return new FragmentDynamicVideoDetailBinding((FrameLayout) rootView, firstGuideLayout,
          refreshLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

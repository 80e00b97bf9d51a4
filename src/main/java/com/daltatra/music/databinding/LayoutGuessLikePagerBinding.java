package com.daltatra.music.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.daltatra.music.widget.ViewPager2Container;

/**
 * The root is a ViewPager2Container, and the ViewPager2 is held separately as pager.
 */
public final class LayoutGuessLikePagerBinding implements ViewBinding {
  @NonNull
  private ViewPager2Container rootView;

  @NonNull
  public ViewPager2 pager;

  @Override
  @NonNull
  public ViewPager2Container getRoot() {
    return rootView;
  }
}

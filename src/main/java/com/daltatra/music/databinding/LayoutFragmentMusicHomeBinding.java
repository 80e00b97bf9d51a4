package com.daltatra.music.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Exposes the root plus the pager, tabs and header text of the music home layout.
 */
public final class LayoutFragmentMusicHomeBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ViewPager2 viewPager;

  @NonNull
  public TabLayout tabLayout;

  @NonNull
  public TextView headerText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package com.daltatra.music.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder with only root, tabLayout and viewPager; all three start null here.
 */
public final class ActivityRankingDetailBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
}

package com.daltatra.music.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder with no inflate or bind; root, emptyText, viewPager and tabLayout start null.
 */
public final class ActivityRecentBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public TextView emptyText;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
}

package com.daltatra.music.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder with no inflate or bind method. Every field, root included, starts null, and nothing in
 * this class assigns them.
 */
public final class ActivityMusicPlayDetailBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public ImageView backImage;
    public ImageView coverImage;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public Guideline guideline;
}

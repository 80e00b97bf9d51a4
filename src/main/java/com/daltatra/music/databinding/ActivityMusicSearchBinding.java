package com.daltatra.music.databinding;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daltatra.library.views.FlowLayout;
import com.daltatra.library.views.SearchEditView;

/**
 * Same holder form with no inflate or bind. All thirteen view fields and root start null, with no
 * assignment here.
 */
public final class ActivityMusicSearchBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public CheckedTextView historyCheck;
    public FlowLayout historyFlow;
    public Group historyGroup;
    public ImageView clearImage;
    public Group emptyGroup;
    public TextView hintText;
    public RecyclerView resultRecycler;
    public ViewPager2 resultPager;
    public Group resultGroup;
    public SearchEditView searchInput;
    public RecyclerView suggestRecycler;
    public TabLayout tabLayout;
    public TextView titleText;
}

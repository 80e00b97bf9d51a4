/*
 * Pager adapter over a fixed fragment list with a parallel list of ids. A position indexes both
 * lists, and containsItem answers from the id list so the pager can match saved fragments to
 * current items.
 */
package com.daltatra.music.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseViewPager2Adapter extends FragmentStateAdapter {
    /**
     * Must match itemIds in length and order; if the id list is shorter, getItemId throws for the
     * extra positions.
     */
    private List<Fragment> fragments;
    private List<Long> itemIds;

    protected BaseViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragments, List<Long> itemIds) {
        super(fragment);
        this.fragments = fragments;
        this.itemIds = itemIds;
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }
}

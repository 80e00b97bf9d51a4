/*
 * Paged list screen whose rows live in one BaseMultiTypeAdapter, and that adapter's item list is
 * also its data. setData sends refresh results to replaceData and later pages to appendData, and
 * each ends the matching refresh-layout state.
 */
package com.daltatra.music.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.base.adapter.BaseMultiTypeAdapter;
import com.daltatra.music.base.viewmodel.RefreshViewModel;

import java.util.List;

public abstract class MultiTypePageListActivity<V extends RefreshViewModel<? extends Object>> extends PageListActivity<Object,V, BaseMultiTypeAdapter> {
    protected final BaseMultiTypeAdapter adapter = new BaseMultiTypeAdapter();
    private final void appendData(List<? extends Object> data) {
        // A null or empty page, for example from setData(false, emptyList), marks the footer as
        // having no more data.
        if (data != null && !data.isEmpty()) {
            createAdapter().appendData(data);
            this.getRefreshLayout().finishLoadMore();
        } else {
            this.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }

    }

    private final void replaceData(List<? extends Object> data) {
        if (data != null && !data.isEmpty()) {
            createAdapter().replaceData(data);
        } else if (getData().isEmpty()) {
            this.showPageContent();
        } else {
            createAdapter().replaceData(data);
        }

        this.getRefreshLayout().finishRefresh();
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The subclass configures the adapter before the items are set and before a refreshing
        // load starts.
        setupAdapter(createAdapter());
        createAdapter().setItems(getData());
        loadData(true);
    }

    @Override
    public void setData(boolean isRefresh, List<Object> data) {
        if (isRefresh) {
            replaceData(data);
        } else {
            appendData(data);
        }
    }

    public abstract void setupAdapter(@NonNull BaseMultiTypeAdapter baseMultiTypeAdapter);

    @NonNull
    @Override
    public BaseMultiTypeAdapter createAdapter() {
        return adapter;
    }

    @NonNull
    @Override
    public List<Object> getData() {
        return createAdapter().getItems();
    }
}

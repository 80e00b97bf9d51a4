package com.daltatra.music.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatra.music.widget.VipSelectView;

/**
 * The root here is a NestedScrollView, not a ConstraintLayout. There is no inflate or bind, and
 * all fields start null.
 */
public final class ActivityMusicVipBinding implements ViewBinding {
    private NestedScrollView root;

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public ImageView closeImage;
    public Button openVipButton;
    public RecyclerView priceRecycler;
    public TextView priceText;
    public RecyclerView vipRecycler;
    public VipSelectView vipSelect;
    public TextView tipText;
    public TextView vipTitleText;
    public TextView expireText;
}

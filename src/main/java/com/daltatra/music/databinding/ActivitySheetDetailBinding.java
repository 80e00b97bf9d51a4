package com.daltatra.music.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.base.library.view.titlebar.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.daltatra.library.views.SquareImageView;

/**
 * The root is a CoordinatorLayout. There is no inflate or bind here, and every field starts null.
 */
public final class ActivitySheetDetailBinding implements ViewBinding {
    private CoordinatorLayout root;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public AppBarLayout appBar;
    public FrameLayout contentContainer;
    public ImageView coverImage;
    public TextView descText;
    public SquareImageView squareCover;
    public TextView subtitleText;
    public TextView titleText;
    public TitleBar titleBar;
}

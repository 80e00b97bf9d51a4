package com.daltatra.music.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.base.library.view.titlebar.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.daltatra.library.views.SquareImageView;

/**
 * CoordinatorLayout root with an inner ConstraintLayout field. There is no inflate or bind, and
 * all fields start null in this class.
 */
public final class ActivitySingerDetailBinding implements ViewBinding {
    private CoordinatorLayout root;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public AppBarLayout appBar;
    public ImageView backgroundImage;
    public SquareImageView avatarImage;
    public ConstraintLayout introLayout;
    public TitleBar titleBar;
    public TextView followText;
    public TextView nameText;
    public TextView fansText;
    public TextView introText;
}

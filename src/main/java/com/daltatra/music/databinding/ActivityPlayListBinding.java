package com.daltatra.music.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.base.library.view.LoadingRecyclerView;

/**
 * Holder with no inflate or bind. Root and the five view fields start null and are not set in this
 * class.
 */
public final class ActivityPlayListBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public ImageView coverImage;
    public LoadingRecyclerView songRecycler;
    public Button playAllButton;
    public TextView titleText;
    public TextView countText;
}

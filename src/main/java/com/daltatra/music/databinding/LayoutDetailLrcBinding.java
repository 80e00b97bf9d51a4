package com.daltatra.music.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatra.music.lrc.widget.ManyLyricsView;
import com.daltatra.music.widget.DetailControllerView;

/**
 * Holder for the controller and lyrics views plus root; all start null here.
 */
public final class LayoutDetailLrcBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public DetailControllerView controllerView;
    public ManyLyricsView lyricsView;
}

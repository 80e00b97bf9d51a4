package com.daltatra.music.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for actionButton, emptyText and root; none is assigned in this class.
 */
public final class LayoutBottomEmptyBinding implements ViewBinding {
    private ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public Button actionButton;
    public TextView emptyText;
}

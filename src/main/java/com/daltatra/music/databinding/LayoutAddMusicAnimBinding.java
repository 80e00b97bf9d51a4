package com.daltatra.music.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has only a root field, which is never assigned here.
 */
public final class LayoutAddMusicAnimBinding implements ViewBinding {
    private LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Binds the chat layout, whose root is a RelativeLayout, to typed fields for its six children, one
 * of them a LoadingRecyclerView from com.daltatra.library.views. inflate loads layout_video_chat
 * without attaching it, optionally adds it to parent, and hands it to bind. bind looks up each id
 * in order and either builds the binding or throws a NullPointerException naming the first id not
 * found.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class LayoutVideoChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView chatEdit;

    /**
     * Typed as LoadingRecyclerView, so a view with this id of any other class fails with
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final LoadingRecyclerView chatRecycler;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final TextView lookCount;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView videoTitle;

    private LayoutVideoChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatEdit,
            @NonNull LoadingRecyclerView chatRecycler, @NonNull LinearLayout line,
            @NonNull TextView lookCount, @NonNull LinearLayout titleLayout,
            @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.chatEdit = chatEdit;
        this.chatRecycler = chatRecycler;
        this.line = line;
        this.lookCount = lookCount;
        this.titleLayout = titleLayout;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the chat root rather than parent;
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.layout_video_chat, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoChatBinding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks out here with id holding the failed lookup, so the code after
        // the block can name it.
        missingId: {
            id = R.id.chatEdit;
            TextView chatEdit = ViewBindings.findChildViewById(rootView, id);
            if (chatEdit == null) {
                break missingId;
            }

            id = R.id.chatRecycler;
            LoadingRecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
            if (chatRecycler == null) {
                break missingId;
            }

            id = R.id.line;
            LinearLayout line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lookCount;
            TextView lookCount = ViewBindings.findChildViewById(rootView, id);
            if (lookCount == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.videoTitle;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all six lookups have succeeded.
            return new LayoutVideoChatBinding((RelativeLayout) rootView, chatEdit, chatRecycler,
                    line, lookCount, titleLayout, videoTitle);
        }
        // Turns the failing integer id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

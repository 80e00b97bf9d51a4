/*
 * Gives typed, non-null access to the views of a bottom-bar layout whose root is a LinearLayout,
 * so callers can reach each child without repeated id lookups. The static bind method is the only
 * way to build an instance: it takes an already-inflated root, looks up twenty-four child views by
 * resource id in a fixed order, and passes them with the root to the private constructor. If any
 * lookup returns null, bind stops at that view and throws a NullPointerException naming the
 * missing id. A binding that is returned therefore has every field set.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoBottomBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object here and in bottomLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by id: bind assigns the root view itself to this field, so bottomLayout and
     * getRoot() refer to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView bulletEdit;

    @NonNull
    public final TextView bulletFlowEdit;

    @NonNull
    public final ImageView bulletFlowSetting;

    @NonNull
    public final ImageView bulletOpen;

    @NonNull
    public final ImageView bulletSetting;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView exitFullscreen;

    /**
     * Found by R.id.flow_bullet_container; bind leaves its children untouched, so filling or
     * clearing them is up to the caller.
     */
    @NonNull
    public final LinearLayout flowBulletContainer;

    @NonNull
    public final ImageView fullscreen;

    /**
     * A RelativeLayout looked up by R.id.landBottom; it is a separate view from both LinearLayout
     * fields named with "bottom".
     */
    @NonNull
    public final RelativeLayout landBottom;

    /**
     * Separate from bottomLayout: this view is found by R.id.layout_bottom among the root's
     * descendants rather than being the root.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ImageView playNext;

    /**
     * A SeekBar, so its position is read and set through the standard progress and max values;
     * bind does not set either.
     */
    @NonNull
    public final SeekBar progress;

    @NonNull
    public final ImageView screenImage;

    @NonNull
    public final ImageView start;

    @NonNull
    public final ImageView startLand;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView videoBottomTip;

    @NonNull
    public final TextView videoEpisode;

    @NonNull
    public final TextView videoLanguage;

    /**
     * A HorizontalScrollView, which the platform allows only one direct child; any views placed
     * inside must go through that child.
     */
    @NonNull
    public final HorizontalScrollView videoSelectContainer;

    @NonNull
    public final TextView videoSource;

    @NonNull
    public final TextView videoSpeed;

    @NonNull
    public final TextView videoSubtitle;

    /**
     * Only stores references. Each argument has already been null-checked by bind, which is what
     * lets these fields be final and marked NonNull.
     */
    private LayoutVideoBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull TextView bulletEdit, @NonNull TextView bulletFlowEdit,
            @NonNull ImageView bulletFlowSetting, @NonNull ImageView bulletOpen,
            @NonNull ImageView bulletSetting, @NonNull TextView current,
            @NonNull ImageView exitFullscreen, @NonNull LinearLayout flowBulletContainer,
            @NonNull ImageView fullscreen, @NonNull RelativeLayout landBottom,
            @NonNull LinearLayout layoutBottom, @NonNull ImageView playNext,
            @NonNull SeekBar progress, @NonNull ImageView screenImage, @NonNull ImageView start,
            @NonNull ImageView startLand, @NonNull TextView total,
            @NonNull TextView videoBottomTip, @NonNull TextView videoEpisode,
            @NonNull TextView videoLanguage, @NonNull HorizontalScrollView videoSelectContainer,
            @NonNull TextView videoSource, @NonNull TextView videoSpeed,
            @NonNull TextView videoSubtitle) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bulletEdit = bulletEdit;
        this.bulletFlowEdit = bulletFlowEdit;
        this.bulletFlowSetting = bulletFlowSetting;
        this.bulletOpen = bulletOpen;
        this.bulletSetting = bulletSetting;
        this.current = current;
        this.exitFullscreen = exitFullscreen;
        this.flowBulletContainer = flowBulletContainer;
        this.fullscreen = fullscreen;
        this.landBottom = landBottom;
        this.layoutBottom = layoutBottom;
        this.playNext = playNext;
        this.progress = progress;
        this.screenImage = screenImage;
        this.start = start;
        this.startLand = startLand;
        this.total = total;
        this.videoBottomTip = videoBottomTip;
        this.videoEpisode = videoEpisode;
        this.videoLanguage = videoLanguage;
        this.videoSelectContainer = videoSelectContainer;
        this.videoSource = videoSource;
        this.videoSpeed = videoSpeed;
        this.videoSubtitle = videoSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Part of the ViewBinding contract: returns the exact view that was passed to bind, not a
        // copy or wrapper.
        return rootView;
    }

    @NonNull
    public static LayoutVideoBottomBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the code after the block turns into a name.
        int id;
        // The labeled block acts as a forward jump: each null check breaks out of it, skipping the
        // return, so the throw below is reached only on failure. Example: if bulletEdit and
        // bullet_flow_edit are found but bullet_flow_setting is absent, id equals
        // R.id.bullet_flow_setting at the break and the remaining twenty-one lookups never run.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails at once
            // with ClassCastException rather than the NullPointerException below.
            LinearLayout bottomLayout = (LinearLayout) rootView;

            // Each lookup sets id first and then searches; the order matters only in deciding
            // which missing id is reported when several are absent.
            id = R.id.bulletEdit;
            TextView bulletEdit = ViewBindings.findChildViewById(rootView, id);
            if (bulletEdit == null) {
                break missingId;
            }

            id = R.id.bullet_flow_edit;
            TextView bulletFlowEdit = ViewBindings.findChildViewById(rootView, id);
            if (bulletFlowEdit == null) {
                break missingId;
            }

            id = R.id.bullet_flow_setting;
            ImageView bulletFlowSetting = ViewBindings.findChildViewById(rootView, id);
            if (bulletFlowSetting == null) {
                break missingId;
            }

            id = R.id.bulletOpen;
            ImageView bulletOpen = ViewBindings.findChildViewById(rootView, id);
            if (bulletOpen == null) {
                break missingId;
            }

            id = R.id.bulletSetting;
            ImageView bulletSetting = ViewBindings.findChildViewById(rootView, id);
            if (bulletSetting == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.exitFullscreen;
            ImageView exitFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (exitFullscreen == null) {
                break missingId;
            }

            id = R.id.flow_bullet_container;
            LinearLayout flowBulletContainer = ViewBindings.findChildViewById(rootView, id);
            if (flowBulletContainer == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.landBottom;
            // findChildViewById is generic and its result is cast to the declared type on
            // assignment, so a view with this id but of another class fails with
            // ClassCastException, not with null.
            RelativeLayout landBottom = ViewBindings.findChildViewById(rootView, id);
            if (landBottom == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.playNext;
            ImageView playNext = ViewBindings.findChildViewById(rootView, id);
            if (playNext == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.screenImage;
            ImageView screenImage = ViewBindings.findChildViewById(rootView, id);
            if (screenImage == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.startLand;
            ImageView startLand = ViewBindings.findChildViewById(rootView, id);
            if (startLand == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.videoBottomTip;
            TextView videoBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (videoBottomTip == null) {
                break missingId;
            }

            id = R.id.videoEpisode;
            TextView videoEpisode = ViewBindings.findChildViewById(rootView, id);
            if (videoEpisode == null) {
                break missingId;
            }

            id = R.id.videoLanguage;
            TextView videoLanguage = ViewBindings.findChildViewById(rootView, id);
            if (videoLanguage == null) {
                break missingId;
            }

            id = R.id.video_select_container;
            HorizontalScrollView videoSelectContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectContainer == null) {
                break missingId;
            }

            id = R.id.videoSource;
            TextView videoSource = ViewBindings.findChildViewById(rootView, id);
            if (videoSource == null) {
                break missingId;
            }

            id = R.id.videoSpeed;
            TextView videoSpeed = ViewBindings.findChildViewById(rootView, id);
            if (videoSpeed == null) {
                break missingId;
            }

            id = R.id.videoSubtitle;
            TextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (videoSubtitle == null) {
                break missingId;
            }

            // The root is cast again to fill rootView; it is the same object already passed as
            // bottomLayout, so both arguments are identical.
            return new LayoutVideoBottomBinding((LinearLayout) rootView, bottomLayout, bulletEdit,
                    bulletFlowEdit, bulletFlowSetting, bulletOpen, bulletSetting, current,
                    exitFullscreen, flowBulletContainer, fullscreen, landBottom, layoutBottom,
                    playNext, progress, screenImage, start, startLand, total, videoBottomTip,
                    videoEpisode, videoLanguage, videoSelectContainer, videoSource, videoSpeed,
                    videoSubtitle);
        }
        // getResourceName gives the full package:type/entry form, so the message shows the id as
        // declared in resources rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never null-check a binding. The
        // message is the fixed prefix followed by the resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

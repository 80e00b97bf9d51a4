/*
 * Gives typed, non-null access to the views of the bullet input layout, a LinearLayout root
 * holding an EditText, a send Button, two SwitchCompat toggles, a color RecyclerView and several
 * position rows. The one-argument inflate delegates to the three-argument inflate, which inflates
 * layout_video_bullet_input, optionally adds it to a parent, and passes it to bind. bind looks up
 * twenty-two child ids in a fixed order and calls the private constructor only when every one is
 * found. On the first missing id it throws a NullPointerException naming it. Only the root is not
 * looked up by id.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoBulletInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bottomImg;

    @NonNull
    public final TextView bottomText;

    /**
     * bind only locates this RecyclerView; it sets no adapter or layout manager, so it shows no
     * items until the caller supplies them.
     */
    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final TextView colorTips;

    @NonNull
    public final ImageView wellefenSetting;

    @NonNull
    public final TextView danmakuCounter;

    @NonNull
    public final ImageView headerImg;

    /**
     * A SwitchCompat, like location below, so its on or off state is read with isChecked; bind
     * leaves the checked state as inflated.
     */
    @NonNull
    public final SwitchCompat headerNick;

    @NonNull
    public final TextView headerText;

    /**
     * The EditText whose text a caller reads; bind sets no listeners or filters on it.
     */
    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final SwitchCompat location;

    @NonNull
    public final ImageView locationImg;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final RelativeLayout positionBottom;

    /**
     * A LinearLayout found by R.id.positionContent; the three RelativeLayout fields below are
     * looked up separately and may or may not be its children.
     */
    @NonNull
    public final LinearLayout positionContent;

    @NonNull
    public final RelativeLayout positionRoll;

    @NonNull
    public final RelativeLayout positionTop;

    @NonNull
    public final ImageView rollImg;

    @NonNull
    public final TextView rollText;

    /**
     * A Button; bind attaches no click listener, so pressing it does nothing until the caller sets
     * one.
     */
    @NonNull
    public final Button sendBullet;

    @NonNull
    public final ImageView topImg;

    @NonNull
    public final TextView topText;

    /**
     * Stores the already-validated views; called only from bind, after all twenty-two lookups have
     * returned non-null.
     */
    private LayoutVideoBulletInputBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bottomImg, @NonNull TextView bottomText,
            @NonNull RecyclerView colorList, @NonNull TextView colorTips,
            @NonNull ImageView wellefenSetting, @NonNull TextView danmakuCounter,
            @NonNull ImageView headerImg, @NonNull SwitchCompat headerNick,
            @NonNull TextView headerText, @NonNull EditText inputEdit,
            @NonNull SwitchCompat location, @NonNull ImageView locationImg,
            @NonNull TextView locationText, @NonNull RelativeLayout positionBottom,
            @NonNull LinearLayout positionContent, @NonNull RelativeLayout positionRoll,
            @NonNull RelativeLayout positionTop, @NonNull ImageView rollImg,
            @NonNull TextView rollText, @NonNull Button sendBullet, @NonNull ImageView topImg,
            @NonNull TextView topText) {
        this.rootView = rootView;
        this.bottomImg = bottomImg;
        this.bottomText = bottomText;
        this.colorList = colorList;
        this.colorTips = colorTips;
        this.wellefenSetting = wellefenSetting;
        this.danmakuCounter = danmakuCounter;
        this.headerImg = headerImg;
        this.headerNick = headerNick;
        this.headerText = headerText;
        this.inputEdit = inputEdit;
        this.location = location;
        this.locationImg = locationImg;
        this.locationText = locationText;
        this.positionBottom = positionBottom;
        this.positionContent = positionContent;
        this.positionRoll = positionRoll;
        this.positionTop = positionTop;
        this.rollImg = rollImg;
        this.rollText = rollText;
        this.sendBullet = sendBullet;
        this.topImg = topImg;
        this.topText = topText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, which after inflate is the freshly inflated
        // layout root.
        return rootView;
    }

    @NonNull
    public static LayoutVideoBulletInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and nothing is
        // attached; the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoBulletInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with true would return the parent
        // instead of the new layout, and bind needs the new root. Passing parent still lets the
        // inflater build layout params that match it.
        View root = inflater.inflate(R.layout.layout_video_bullet_input, parent, false);
        // Adding by hand replaces the inflater's attach step. A true attachToParent needs a
        // non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView has already run at this point, so if bind then throws for a missing id, the
        // inflated view stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutVideoBulletInputBinding bind(@NonNull View rootView) {
        int id;
        // Same labeled-block pattern: each failed lookup breaks out with id still set to the id
        // that failed, skipping the return.
        missingId: {
            // The root is not cast until the return statement, so a root that is not a
            // LinearLayout is detected only after all twenty-two lookups succeed.
            id = R.id.bottomImg;
            ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
            if (bottomImg == null) {
                break missingId;
            }

            id = R.id.bottomText;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.colorList;
            RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
            if (colorList == null) {
                break missingId;
            }

            id = R.id.colorTips;
            TextView colorTips = ViewBindings.findChildViewById(rootView, id);
            if (colorTips == null) {
                break missingId;
            }

            id = R.id.wellefenSetting;
            ImageView wellefenSetting = ViewBindings.findChildViewById(rootView, id);
            if (wellefenSetting == null) {
                break missingId;
            }

            id = R.id.danmakuCounter;
            TextView danmakuCounter = ViewBindings.findChildViewById(rootView, id);
            if (danmakuCounter == null) {
                break missingId;
            }

            id = R.id.headerImg;
            ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
            if (headerImg == null) {
                break missingId;
            }

            id = R.id.headerNick;
            SwitchCompat headerNick = ViewBindings.findChildViewById(rootView, id);
            if (headerNick == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.inputEdit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.location;
            SwitchCompat location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.locationImg;
            ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
            if (locationImg == null) {
                break missingId;
            }

            id = R.id.locationText;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.positionBottom;
            RelativeLayout positionBottom = ViewBindings.findChildViewById(rootView, id);
            if (positionBottom == null) {
                break missingId;
            }

            id = R.id.positionContent;
            LinearLayout positionContent = ViewBindings.findChildViewById(rootView, id);
            if (positionContent == null) {
                break missingId;
            }

            id = R.id.positionRoll;
            RelativeLayout positionRoll = ViewBindings.findChildViewById(rootView, id);
            if (positionRoll == null) {
                break missingId;
            }

            id = R.id.positionTop;
            RelativeLayout positionTop = ViewBindings.findChildViewById(rootView, id);
            if (positionTop == null) {
                break missingId;
            }

            id = R.id.rollImg;
            ImageView rollImg = ViewBindings.findChildViewById(rootView, id);
            if (rollImg == null) {
                break missingId;
            }

            id = R.id.rollText;
            TextView rollText = ViewBindings.findChildViewById(rootView, id);
            if (rollText == null) {
                break missingId;
            }

            id = R.id.sendBullet;
            Button sendBullet = ViewBindings.findChildViewById(rootView, id);
            if (sendBullet == null) {
                break missingId;
            }

            id = R.id.topImg;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            id = R.id.topText;
            TextView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            // The cast to LinearLayout can throw ClassCastException; it is the only check on the
            // root's type in this method.
            return new LayoutVideoBulletInputBinding((LinearLayout) rootView, bottomImg, bottomText,
                    colorList, colorTips, wellefenSetting, danmakuCounter, headerImg, headerNick,
                    headerText, inputEdit, location, locationImg, locationText, positionBottom,
                    positionContent, positionRoll, positionTop, rollImg, rollText, sendBullet,
                    topImg, topText);
        }
        // Resolves the integer id captured at the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the single failure signal for any missing child; the message
        // gives the resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

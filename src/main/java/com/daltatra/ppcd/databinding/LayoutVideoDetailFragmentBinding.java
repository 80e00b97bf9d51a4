/*
 * Gives typed, non-null access to the views of a detail panel whose root is a LinearLayout: a
 * close ImageView, a rating container, a plain divider View and a set of TextViews. The caller
 * inflates the layout and passes its root to bind, the only factory. bind looks up thirteen child
 * ids in a fixed order, builds the binding when all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView nickName;

    /**
     * A LinearLayout found by R.id.rating_container; bind adds no children, so any rating views
     * inside come from the layout or from the caller.
     */
    @NonNull
    public final LinearLayout ratingContainer;

    /**
     * Declared as plain View, so the lookup accepts any view class with this id and cannot fail on
     * type, unlike the typed fields.
     */
    @NonNull
    public final View scoreLine;

    @NonNull
    public final TextView videoDetailActor;

    @NonNull
    public final TextView videoDetailClassify;

    @NonNull
    public final TextView videoDetailDirector;

    @NonNull
    public final TextView videoDetailIntroduction;

    @NonNull
    public final TextView videoDetailPlayCount;

    @NonNull
    public final TextView videoDetailType;

    @NonNull
    public final TextView videoDetailYear;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final TextView videoUpdateInfo;

    /**
     * Only assigns fields; every argument has been checked for null by bind before this is called.
     */
    private LayoutVideoDetailFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView close, @NonNull TextView nickName,
            @NonNull LinearLayout ratingContainer, @NonNull View scoreLine,
            @NonNull TextView videoDetailActor, @NonNull TextView videoDetailClassify,
            @NonNull TextView videoDetailDirector, @NonNull TextView videoDetailIntroduction,
            @NonNull TextView videoDetailPlayCount, @NonNull TextView videoDetailType,
            @NonNull TextView videoDetailYear, @NonNull TextView videoTitle,
            @NonNull TextView videoUpdateInfo) {
        this.rootView = rootView;
        this.close = close;
        this.nickName = nickName;
        this.ratingContainer = ratingContainer;
        this.scoreLine = scoreLine;
        this.videoDetailActor = videoDetailActor;
        this.videoDetailClassify = videoDetailClassify;
        this.videoDetailDirector = videoDetailDirector;
        this.videoDetailIntroduction = videoDetailIntroduction;
        this.videoDetailPlayCount = videoDetailPlayCount;
        this.videoDetailType = videoDetailType;
        this.videoDetailYear = videoDetailYear;
        this.videoTitle = videoTitle;
        this.videoUpdateInfo = videoUpdateInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind, cast to LinearLayout when the binding was built.
        return rootView;
    }

    @NonNull
    public static LayoutVideoDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null result breaks out with id still set, skipping the return and
        // falling through to the throw.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Field names are camel case while some ids are snake case, such as nick_name here and
            // rating_container next; the lookup uses the id exactly as declared.
            id = R.id.nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.rating_container;
            LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingContainer == null) {
                break missingId;
            }

            // The result is assigned to a View variable, so a matching id of any view type
            // satisfies this step.
            id = R.id.scoreLine;
            View scoreLine = ViewBindings.findChildViewById(rootView, id);
            if (scoreLine == null) {
                break missingId;
            }

            id = R.id.videoDetailActor;
            TextView videoDetailActor = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailActor == null) {
                break missingId;
            }

            id = R.id.videoDetailClassify;
            TextView videoDetailClassify = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailClassify == null) {
                break missingId;
            }

            id = R.id.videoDetailDirector;
            TextView videoDetailDirector = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailDirector == null) {
                break missingId;
            }

            id = R.id.videoDetailIntroduction;
            TextView videoDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailIntroduction == null) {
                break missingId;
            }

            id = R.id.videoDetailPlayCount;
            TextView videoDetailPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailPlayCount == null) {
                break missingId;
            }

            id = R.id.videoDetailType;
            TextView videoDetailType = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailType == null) {
                break missingId;
            }

            id = R.id.videoDetailYear;
            TextView videoDetailYear = ViewBindings.findChildViewById(rootView, id);
            if (videoDetailYear == null) {
                break missingId;
            }

            // Only found under the root passed to bind, so it is a different view from any
            // R.id.videoTitle in another layout's binding.
            id = R.id.videoTitle;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            id = R.id.videoUpdateInfo;
            TextView videoUpdateInfo = ViewBindings.findChildViewById(rootView, id);
            if (videoUpdateInfo == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all thirteen lookups succeed; a root of
            // another type then fails with ClassCastException.
            return new LayoutVideoDetailFragmentBinding((LinearLayout) rootView, close, nickName,
                    ratingContainer, scoreLine, videoDetailActor, videoDetailClassify,
                    videoDetailDirector, videoDetailIntroduction, videoDetailPlayCount,
                    videoDetailType, videoDetailYear, videoTitle, videoUpdateInfo);
        }
        // Looks up the resource name of the id captured at the break, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the fixed prefix followed by the full resource name of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

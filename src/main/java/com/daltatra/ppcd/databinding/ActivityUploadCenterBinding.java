/*
 * Binds the upload center layout, a ScrollView root with fifteen required child views of six
 * kinds: TextViews, ImageViews, LinearLayouts, a RelativeLayout, a ProgressBar and one plain View.
 * bind resolves each id in turn, stops at the first that is absent and reports its resource name.
 * On success it calls the private constructor, which only stores the references.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityUploadCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fabulousCounts;

  /**
   * Typed as plain View, so the view under this id may be of any class without breaking the
   * binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout mineVideo;

  @NonNull
  public final TextView playCounts;

  @NonNull
  public final TextView releaseCounts;

  @NonNull
  public final TextView uploadCounts;

  @NonNull
  public final ImageView uploadEnter;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final RelativeLayout uploadInfoContent;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadSecond;

  @NonNull
  public final TextView uploadTitle;

  @NonNull
  public final LinearLayout uploadVideo;

  @NonNull
  public final TextView uploading;

  /**
   * Takes sixteen arguments, many of the same type. The compiler cannot catch two TextView
   * arguments being swapped, so the argument order in bind must follow this list.
   */
  private ActivityUploadCenterBinding(@NonNull ScrollView rootView,
      @NonNull TextView fabulousCounts, @NonNull View line, @NonNull LinearLayout mineVideo,
      @NonNull TextView playCounts, @NonNull TextView releaseCounts,
      @NonNull TextView uploadCounts, @NonNull ImageView uploadEnter,
      @NonNull ImageView uploadImage, @NonNull RelativeLayout uploadInfoContent,
      @NonNull LinearLayout uploadLayout, @NonNull ProgressBar uploadProgressBar,
      @NonNull TextView uploadSecond, @NonNull TextView uploadTitle,
      @NonNull LinearLayout uploadVideo, @NonNull TextView uploading) {
    this.rootView = rootView;
    this.fabulousCounts = fabulousCounts;
    this.line = line;
    this.mineVideo = mineVideo;
    this.playCounts = playCounts;
    this.releaseCounts = releaseCounts;
    this.uploadCounts = uploadCounts;
    this.uploadEnter = uploadEnter;
    this.uploadImage = uploadImage;
    this.uploadInfoContent = uploadInfoContent;
    this.uploadLayout = uploadLayout;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadSecond = uploadSecond;
    this.uploadTitle = uploadTitle;
    this.uploadVideo = uploadVideo;
    this.uploading = uploading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored root with the narrower ScrollView type rather than the View declared by
    // the interface, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityUploadCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each lookup result is cast to the local variable's type. A view that has the right id but
      // a different class therefore throws ClassCastException here rather than reaching the null
      // check.
      TextView fabulousCounts = ViewBindings.findChildViewById(rootView, id = R.id.fabulousCounts);
      if (fabulousCounts == null) {
        break missingId;
      }

      // Any view class is accepted here, so this check guards only against the id being absent.
      View line = ViewBindings.findChildViewById(rootView, id = R.id.line);
      if (line == null) {
        break missingId;
      }

      LinearLayout mineVideo = ViewBindings.findChildViewById(rootView, id = R.id.mineVideo);
      if (mineVideo == null) {
        break missingId;
      }

      TextView playCounts = ViewBindings.findChildViewById(rootView, id = R.id.playCounts);
      if (playCounts == null) {
        break missingId;
      }

      TextView releaseCounts = ViewBindings.findChildViewById(rootView, id = R.id.releaseCounts);
      if (releaseCounts == null) {
        break missingId;
      }

      TextView uploadCounts = ViewBindings.findChildViewById(rootView, id = R.id.uploadCounts);
      if (uploadCounts == null) {
        break missingId;
      }

      ImageView uploadEnter = ViewBindings.findChildViewById(rootView, id = R.id.uploadEnter);
      if (uploadEnter == null) {
        break missingId;
      }

      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id = R.id.uploadImage);
      if (uploadImage == null) {
        break missingId;
      }

      RelativeLayout uploadInfoContent = ViewBindings.findChildViewById(rootView, id = R.id.uploadInfoContent);
      if (uploadInfoContent == null) {
        break missingId;
      }

      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id = R.id.uploadLayout);
      if (uploadLayout == null) {
        break missingId;
      }

      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id = R.id.uploadProgressBar);
      if (uploadProgressBar == null) {
        break missingId;
      }

      TextView uploadSecond = ViewBindings.findChildViewById(rootView, id = R.id.uploadSecond);
      if (uploadSecond == null) {
        break missingId;
      }

      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id = R.id.uploadTitle);
      if (uploadTitle == null) {
        break missingId;
      }

      LinearLayout uploadVideo = ViewBindings.findChildViewById(rootView, id = R.id.uploadVideo);
      if (uploadVideo == null) {
        break missingId;
      }

      // Last lookup. When every earlier one succeeded but this one fails, id is R.id.uploading and
      // that name is reported.
      TextView uploading = ViewBindings.findChildViewById(rootView, id = R.id.uploading);
      if (uploading == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast requires the root itself
      // to be a ScrollView.
      return new ActivityUploadCenterBinding((ScrollView) rootView, fabulousCounts, line, mineVideo,
          playCounts, releaseCounts, uploadCounts, uploadEnter, uploadImage, uploadInfoContent,
          uploadLayout, uploadProgressBar, uploadSecond, uploadTitle, uploadVideo, uploading);
    }
    // The labeled block is left only by break, so this line runs exactly when a lookup failed;
    // getResourceName turns the int id into the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the layout_short_full_complete layout to typed fields so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each of the twenty-one required
 * child views by ID in a fixed order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. When all are found, the private constructor stores them
 * as final fields beside the root, which getRoot returns.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

/**
 * Instances only come from bind, since the constructor is private; every public field is final and
 * set once, so a binding stays tied to the view tree it was built from.
 */
public final class LayoutShortFullCompleteBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the supplied view to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackList;

  @NonNull
  public final LinearLayout downloadVideo;

  @NonNull
  public final TextView followText;

  @NonNull
  public final FrameLayout photoLayout;

  /**
   * Typed as the library's LoadingRecyclerView, so the layout must put that class under this ID; a
   * view of another type fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LoadingRecyclerView recommendRecyclerView;

  @NonNull
  public final LinearLayout replayLayout;

  /**
   * Bound from the right_content ID, so a search of the layout resource needs the underscored
   * name, not this camel-case field name.
   */
  @NonNull
  public final LinearLayout rightContent;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final ImageView uploadByImage;

  @NonNull
  public final TextView upperName;

  @NonNull
  public final ImageView userVip;

  @NonNull
  public final TextView videoCollectionCount;

  @NonNull
  public final ImageView videoCollectionImage;

  @NonNull
  public final LinearLayout videoCollectionLayout;

  @NonNull
  public final TextView videoDebunkCount;

  @NonNull
  public final ImageView videoDebunkImage;

  @NonNull
  public final LinearLayout videoDebunkLayout;

  @NonNull
  public final LinearLayout videoDetailShare;

  @NonNull
  public final TextView videoFabulousCount;

  @NonNull
  public final ImageView videoFabulousImage;

  @NonNull
  public final LinearLayout videoFabulousLayout;

  /**
   * Private and called only from bind after every lookup has succeeded, so no argument that
   * reaches here is null.
   */
  private LayoutShortFullCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackList, @NonNull LinearLayout downloadVideo,
      @NonNull TextView followText, @NonNull FrameLayout photoLayout,
      @NonNull LoadingRecyclerView recommendRecyclerView, @NonNull LinearLayout replayLayout,
      @NonNull LinearLayout rightContent, @NonNull TextView shareCount,
      @NonNull ImageView uploadByImage, @NonNull TextView upperName, @NonNull ImageView userVip,
      @NonNull TextView videoCollectionCount, @NonNull ImageView videoCollectionImage,
      @NonNull LinearLayout videoCollectionLayout, @NonNull TextView videoDebunkCount,
      @NonNull ImageView videoDebunkImage, @NonNull LinearLayout videoDebunkLayout,
      @NonNull LinearLayout videoDetailShare, @NonNull TextView videoFabulousCount,
      @NonNull ImageView videoFabulousImage, @NonNull LinearLayout videoFabulousLayout) {
    this.rootView = rootView;
    this.blackList = blackList;
    this.downloadVideo = downloadVideo;
    this.followText = followText;
    this.photoLayout = photoLayout;
    this.recommendRecyclerView = recommendRecyclerView;
    this.replayLayout = replayLayout;
    this.rightContent = rightContent;
    this.shareCount = shareCount;
    this.uploadByImage = uploadByImage;
    this.upperName = upperName;
    this.userVip = userVip;
    this.videoCollectionCount = videoCollectionCount;
    this.videoCollectionImage = videoCollectionImage;
    this.videoCollectionLayout = videoCollectionLayout;
    this.videoDebunkCount = videoDebunkCount;
    this.videoDebunkImage = videoDebunkImage;
    this.videoDebunkLayout = videoDebunkLayout;
    this.videoDetailShare = videoDetailShare;
    this.videoFabulousCount = videoFabulousCount;
    this.videoFabulousImage = videoFabulousImage;
    this.videoFabulousLayout = videoFabulousLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortFullCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but false stops the
    // inflater from attaching; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_short_full_complete, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view supplied from outside.
    return bind(root);
  }

  @NonNull
  public static LayoutShortFullCompleteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message uses.
    int id;
    // Labeled block: a failed lookup breaks out of it, skipping the return and falling through to
    // the throw below; finding every view returns from inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if blackList and downloadVideo
      // exist but followText does not, id ends as R.id.followText and only that view is reported.
      id = R.id.blackList;
      TextView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.downloadVideo;
      LinearLayout downloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideo == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      LoadingRecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.replayLayout;
      LinearLayout replayLayout = ViewBindings.findChildViewById(rootView, id);
      if (replayLayout == null) {
        break missingId;
      }

      id = R.id.right_content;
      LinearLayout rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.shareCount;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.uploadByImage;
      ImageView uploadByImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadByImage == null) {
        break missingId;
      }

      id = R.id.upperName;
      TextView upperName = ViewBindings.findChildViewById(rootView, id);
      if (upperName == null) {
        break missingId;
      }

      id = R.id.userVip;
      ImageView userVip = ViewBindings.findChildViewById(rootView, id);
      if (userVip == null) {
        break missingId;
      }

      id = R.id.videoCollectionCount;
      TextView videoCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCollectionCount == null) {
        break missingId;
      }

      id = R.id.videoCollectionImage;
      ImageView videoCollectionImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCollectionImage == null) {
        break missingId;
      }

      id = R.id.videoCollectionLayout;
      LinearLayout videoCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCollectionLayout == null) {
        break missingId;
      }

      id = R.id.videoDebunkCount;
      TextView videoDebunkCount = ViewBindings.findChildViewById(rootView, id);
      if (videoDebunkCount == null) {
        break missingId;
      }

      id = R.id.videoDebunkImage;
      ImageView videoDebunkImage = ViewBindings.findChildViewById(rootView, id);
      if (videoDebunkImage == null) {
        break missingId;
      }

      id = R.id.videoDebunkLayout;
      LinearLayout videoDebunkLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDebunkLayout == null) {
        break missingId;
      }

      id = R.id.videoDetailShare;
      LinearLayout videoDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailShare == null) {
        break missingId;
      }

      id = R.id.videoFabulousCount;
      TextView videoFabulousCount = ViewBindings.findChildViewById(rootView, id);
      if (videoFabulousCount == null) {
        break missingId;
      }

      id = R.id.videoFabulousImage;
      ImageView videoFabulousImage = ViewBindings.findChildViewById(rootView, id);
      if (videoFabulousImage == null) {
        break missingId;
      }

      id = R.id.videoFabulousLayout;
      LinearLayout videoFabulousLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFabulousLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new LayoutShortFullCompleteBinding((LinearLayout) rootView, blackList, downloadVideo,
          followText, photoLayout, recommendRecyclerView, replayLayout, rightContent, shareCount,
          uploadByImage, upperName, userVip, videoCollectionCount, videoCollectionImage,
          videoCollectionLayout, videoDebunkCount, videoDebunkImage, videoDebunkLayout,
          videoDetailShare, videoFabulousCount, videoFabulousImage, videoFabulousLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates layout_album_header and binds eight id'd children of the LinearLayout root. These are
 * four TextViews, a FrameLayout, a FlowLayout from the app's library package and two ImageViews.
 * inflate hands the tree to bind, which looks the children up in a fixed order. bind returns a
 * binding only when all eight are present and otherwise throws with the first missing id's
 * resource name.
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
import com.daltatra.library.views.FlowLayout;

public final class LayoutAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumInfo;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final FlowLayout tagContent;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final ImageView userVip;

  /**
   * Argument order must match the call in bind. Four adjacent TextView parameters mean a swapped
   * pair would still compile and bind the wrong views.
   */
  private LayoutAlbumHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView albumInfo,
      @NonNull TextView fansCount, @NonNull TextView followText, @NonNull TextView nickName,
      @NonNull FrameLayout photoLayout, @NonNull FlowLayout tagContent,
      @NonNull ImageView userPhoto, @NonNull ImageView userVip) {
    this.rootView = rootView;
    this.albumInfo = albumInfo;
    this.fansCount = fansCount;
    this.followText = followText;
    this.nickName = nickName;
    this.photoLayout = photoLayout;
    this.tagContent = tagContent;
    this.userPhoto = userPhoto;
    this.userVip = userVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root starts without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout params while the
    // returned view stays the layout root. A true attachToParent then adds it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.albumInfo;
      TextView albumInfo = ViewBindings.findChildViewById(rootView, id);
      if (albumInfo == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.tagContent;
      // The generic lookup's result is cast to FlowLayout at this assignment. An element with the
      // tagContent id but of another type therefore throws a ClassCastException, not the
      // missing-view message.
      FlowLayout tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.userVip;
      ImageView userVip = ViewBindings.findChildViewById(rootView, id);
      if (userVip == null) {
        break missingId;
      }

      return new LayoutAlbumHeaderBinding((LinearLayout) rootView, albumInfo, fansCount, followText,
          nickName, photoLayout, tagContent, userPhoto, userVip);
    }
    // id stays at the first null lookup. For example, it is R.id.userPhoto when the six lookups
    // before it found their views; getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

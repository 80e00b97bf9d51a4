/*
 * Binds a ScrollView root to ten child views: cover image and cover-adding controls with their
 * containers, an edit field, location and preview labels, and tag layouts with a counter. bind
 * resolves each id in a fixed order. It either constructs the object with all ten or throws,
 * naming the first absent id. Unlike the sibling binding with a scroll root, the root here is
 * reached only through getRoot.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityReleaseDynamicVideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Several fields come from snake_case ids, such as add_cover, add_cover_container,
   * cover_image_container, preview_video and tv_tag_count, while others such as coverImage use
   * camelCase ids. The error message shows the id form, not the field name.
   */
  @NonNull
  public final TextView addCover;

  /**
   * Kept alongside addCover and coverImageContainer as separate references, so callers can change
   * a container's visibility independently of its inner view.
   */
  @NonNull
  public final FrameLayout addCoverContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout coverImageContainer;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView previewVideo;

  @NonNull
  public final LinearLayout tagContent;

  @NonNull
  public final LinearLayout tagTitleContent;

  @NonNull
  public final TextView tvTagCount;

  /**
   * Parameter order mirrors the bind lookup order. Neighbouring same-typed parameters, such as the
   * two FrameLayouts, would still compile if swapped but would wire the wrong containers.
   */
  private ActivityReleaseDynamicVideoBinding(@NonNull ScrollView rootView,
      @NonNull TextView addCover, @NonNull FrameLayout addCoverContainer,
      @NonNull ImageView coverImage, @NonNull FrameLayout coverImageContainer,
      @NonNull EditText editContent, @NonNull TextView location, @NonNull TextView previewVideo,
      @NonNull LinearLayout tagContent, @NonNull LinearLayout tagTitleContent,
      @NonNull TextView tvTagCount) {
    this.rootView = rootView;
    this.addCover = addCover;
    this.addCoverContainer = addCoverContainer;
    this.coverImage = coverImage;
    this.coverImageContainer = coverImageContainer;
    this.editContent = editContent;
    this.location = location;
    this.previewVideo = previewVideo;
    this.tagContent = tagContent;
    this.tagTitleContent = tagTitleContent;
    this.tvTagCount = tvTagCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For example, with add_cover_container and preview_video both absent, the exception names
   * add_cover_container because it is checked second and preview_video seventh.
   */
  @NonNull
  public static ActivityReleaseDynamicVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.add_cover;
      TextView addCover = ViewBindings.findChildViewById(rootView, id);
      if (addCover == null) {
        break missingId;
      }

      id = R.id.add_cover_container;
      FrameLayout addCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCoverContainer == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails the assignment cast with
      // ClassCastException, not the missing-view exception.
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_image_container;
      FrameLayout coverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageContainer == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.preview_video;
      TextView previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.tagContent;
      LinearLayout tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tagTitleContent;
      LinearLayout tagTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_tag_count;
      TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      // The root must itself be a ScrollView; a NestedScrollView is not a ScrollView subclass, so
      // such a root fails this cast with ClassCastException.
      return new ActivityReleaseDynamicVideoBinding((ScrollView) rootView, addCover,
          addCoverContainer, coverImage, coverImageContainer, editContent, location, previewVideo,
          tagContent, tagTitleContent, tvTagCount);
    }
    // Only reached by a break, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

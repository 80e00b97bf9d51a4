/*
 * Binds a LinearLayout root to nine child views and one nested binding. The views are a
 * RelativeLayout, four TextViews, a ProgressBar, a TabLayout, a FrameLayout and an ImageView. bind
 * walks the ids in field order. For editContent it hands the found view to
 * LayoutEditBottomBinding.bind, so callers reach that subtree's children through editContent
 * instead of searching again. Any absent id ends the walk with an exception that names it.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout downloadInfoContent;

  @NonNull
  public final TextView downloadName;

  @NonNull
  public final TextView downloadNumber;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TabLayout downloadType;

  /**
   * Holds a binding rather than a view. Its contents come from the subtree found under the
   * editContent id.
   */
  @NonNull
  public final LayoutEditBottomBinding editContent;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageFolder;

  private ActivityOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout downloadInfoContent, @NonNull TextView downloadName,
      @NonNull TextView downloadNumber, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadSpeed, @NonNull TextView downloadText,
      @NonNull TabLayout downloadType, @NonNull LayoutEditBottomBinding editContent,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imageFolder) {
    this.rootView = rootView;
    this.downloadInfoContent = downloadInfoContent;
    this.downloadName = downloadName;
    this.downloadNumber = downloadNumber;
    this.downloadProgress = downloadProgress;
    this.downloadSpeed = downloadSpeed;
    this.downloadText = downloadText;
    this.downloadType = downloadType;
    this.editContent = editContent;
    this.fragmentContainer = fragmentContainer;
    this.imageFolder = imageFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.downloadInfoContent;
      RelativeLayout downloadInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfoContent == null) {
        break missingId;
      }

      id = R.id.downloadName;
      TextView downloadName = ViewBindings.findChildViewById(rootView, id);
      if (downloadName == null) {
        break missingId;
      }

      id = R.id.downloadNumber;
      TextView downloadNumber = ViewBindings.findChildViewById(rootView, id);
      if (downloadNumber == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadSpeed;
      TextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.downloadType;
      TabLayout downloadType = ViewBindings.findChildViewById(rootView, id);
      if (downloadType == null) {
        break missingId;
      }

      id = R.id.editContent;
      // Fetched as plain View because the nested binding, not this class, works out the subtree's
      // own view types.
      View editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }
      // Runs before fragmentContainer and image_folder are looked up. Nothing here catches
      // exceptions, so anything this nested bind throws passes straight out of this method.
      LayoutEditBottomBinding binding_editContent = LayoutEditBottomBinding.bind(editContent);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The resource id is image_folder while the field is imageFolder, so renaming the field
      // alone does not change which view is found.
      id = R.id.image_folder;
      ImageView imageFolder = ViewBindings.findChildViewById(rootView, id);
      if (imageFolder == null) {
        break missingId;
      }

      // The cast to LinearLayout follows every lookup. A root of another type raises
      // ClassCastException only after all ten children were found.
      return new ActivityOfflineBinding((LinearLayout) rootView, downloadInfoContent, downloadName,
          downloadNumber, downloadProgress, downloadSpeed, downloadText, downloadType,
          binding_editContent, fragmentContainer, imageFolder);
    }
    // For example, if downloadName is found but downloadNumber is not, id holds
    // R.id.downloadNumber here and the message ends in id/downloadNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

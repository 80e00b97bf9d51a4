/*
 * Binds a LinearLayout-rooted screen that holds a UCropView crop widget alongside a
 * LoadingRecyclerView, a FrameLayout and an ImageView. Only bind is provided, so the caller
 * inflates the layout itself. bind resolves the four children by id and builds the holder only if
 * all exist.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;
import com.yalantis.ucrop.view.UCropView;

public final class ActivitySelectVideoFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notCropView;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final FrameLayout selectImage;

  @NonNull
  public final UCropView uCrop;

  private ActivitySelectVideoFaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notCropView, @NonNull LoadingRecyclerView recyclerView,
      @NonNull FrameLayout selectImage, @NonNull UCropView uCrop) {
    this.rootView = rootView;
    this.notCropView = notCropView;
    this.recyclerView = recyclerView;
    this.selectImage = selectImage;
    this.uCrop = uCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout after the lookups, so another root type throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivitySelectVideoFaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The field notCropView is filled from the not_crop_view id, so search the layout by the
      // snake_case name.
      id = R.id.not_crop_view;
      ImageView notCropView = ViewBindings.findChildViewById(rootView, id);
      if (notCropView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectImage;
      FrameLayout selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.uCrop;
      UCropView uCrop = ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      return new ActivitySelectVideoFaceBinding((LinearLayout) rootView, notCropView, recyclerView,
          selectImage, uCrop);
    }
    // Reached only by a break, while id still holds the failing lookup's id, such as uCrop when
    // the crop view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

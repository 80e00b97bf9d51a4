/*
 * Creates or binds the picture viewer layout: a ConstraintLayout root with a ratio text, a GIF
 * image view, a SubsamplingScaleImageView and an included loading layout. The inflate overloads
 * funnel into bind, which resolves the four children in order. The included child is wrapped in
 * its own binding, so callers reach its inner views through progress rather than as flat fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class LayoutPictureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debugRatio;

  @NonNull
  public final ImageView pictureGif;

  @NonNull
  public final SubsamplingScaleImageView pictureImage;

  /**
   * Holds a nested binding, not a view; the root of that binding is the view found under the
   * progress id.
   */
  @NonNull
  public final LayoutVideoLoadingBinding progress;

  private LayoutPictureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debugRatio, @NonNull ImageView pictureGif,
      @NonNull SubsamplingScaleImageView pictureImage,
      @NonNull LayoutVideoLoadingBinding progress) {
    this.rootView = rootView;
    this.debugRatio = debugRatio;
    this.pictureGif = pictureGif;
    this.pictureImage = pictureImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_ratio;
      TextView debugRatio = ViewBindings.findChildViewById(rootView, id);
      if (debugRatio == null) {
        break missingId;
      }

      id = R.id.pictureGif;
      ImageView pictureGif = ViewBindings.findChildViewById(rootView, id);
      if (pictureGif == null) {
        break missingId;
      }

      id = R.id.pictureImage;
      SubsamplingScaleImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only its existence is checked here; its typed children
      // come from the nested bind call that follows.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only once the include root is known to exist and before the outer binding is built,
      // so the outer object is never created with an unbound progress.
      LayoutVideoLoadingBinding binding_progress = LayoutVideoLoadingBinding.bind(progress);

      return new LayoutPictureViewBinding((ConstraintLayout) rootView, debugRatio, pictureGif,
          pictureImage, binding_progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

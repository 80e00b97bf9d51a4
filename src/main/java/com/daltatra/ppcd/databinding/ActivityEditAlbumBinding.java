/*
 * Looks up five child views under a LinearLayout root by their ids and keeps them in public final
 * fields, so callers reach each view without their own findViewById calls. The constructor is
 * private, so bind is the only way to get an instance. It either returns a binding with every
 * field set or throws a NullPointerException naming the first id it could not find. getRoot hands
 * back the same view that was passed to bind.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityEditAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final EditText editInfo;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final RelativeLayout updateFaceLayout;

  private ActivityEditAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull EditText editInfo, @NonNull EditText editTitle, @NonNull ImageView faceImage,
      @NonNull RelativeLayout updateFaceLayout) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.editInfo = editInfo;
    this.editTitle = editTitle;
    this.faceImage = faceImage;
    this.updateFaceLayout = updateFaceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAlbumBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // The field arrowImage is filled from the id arrowImg, and faceImage from faceImg, so the
      // layout ids and the field names differ here.
      id = R.id.arrowImg;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.editInfo;
      EditText editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.faceImg;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.updateFace;
      RelativeLayout updateFaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateFaceLayout == null) {
        break missingId;
      }

      return new ActivityEditAlbumBinding((LinearLayout) rootView, arrowImage, editInfo, editTitle,
          faceImage, updateFaceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

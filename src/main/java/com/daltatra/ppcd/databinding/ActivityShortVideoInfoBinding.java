/*
 * Binds a LinearLayout-rooted form to seven typed children: a LinearLayout container, two EditText
 * fields, an ImageView, two TextViews and a Button. bind resolves each id below the supplied root
 * in declaration order and returns a filled instance when all exist. Otherwise it throws
 * NullPointerException with the resource name of the first missing one. Instances are created only
 * through bind, because the constructor is private.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityShortVideoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so a view with this id of another class makes the assignment in bind
   * throw ClassCastException rather than take the missing-view path.
   */
  @NonNull
  public final LinearLayout classifyLayout;

  @NonNull
  public final EditText editContext;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final TextView manualUpload;

  @NonNull
  public final TextView selectFaceImage;

  /**
   * Typed as Button rather than TextView, so the view under the uploadBtn id must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button uploadBtn;

  private ActivityShortVideoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classifyLayout, @NonNull EditText editContext,
      @NonNull EditText editTitle, @NonNull ImageView faceImage, @NonNull TextView manualUpload,
      @NonNull TextView selectFaceImage, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.classifyLayout = classifyLayout;
    this.editContext = editContext;
    this.editTitle = editTitle;
    this.faceImage = faceImage;
    this.manualUpload = manualUpload;
    this.selectFaceImage = selectFaceImage;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // classifyLayout is checked first; if both it and uploadBtn are missing, the message names
      // classifyLayout.
      id = R.id.classifyLayout;
      LinearLayout classifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (classifyLayout == null) {
        break missingId;
      }

      id = R.id.editContext;
      EditText editContext = ViewBindings.findChildViewById(rootView, id);
      if (editContext == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.faceImage;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.manualUpload;
      TextView manualUpload = ViewBindings.findChildViewById(rootView, id);
      if (manualUpload == null) {
        break missingId;
      }

      id = R.id.selectFaceImage;
      TextView selectFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (selectFaceImage == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // All seven lookups found views; the root must be a LinearLayout for this cast.
      return new ActivityShortVideoInfoBinding((LinearLayout) rootView, classifyLayout, editContext,
          editTitle, faceImage, manualUpload, selectFaceImage, uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

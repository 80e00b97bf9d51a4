/*
 * Binds a layout whose LinearLayout root holds an included section plus four required views. The
 * section under R.id.editContent is not stored as a view: bind passes it to
 * LayoutEditBottomBinding.bind and keeps the returned binding. Every lookup runs in order, and the
 * first absent id ends bind with an exception naming it.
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
import com.daltatra.library.views.LoadingRecyclerView;

public final class ActivityUploadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a View, built from the view found under R.id.editContent.
   */
  @NonNull
  public final LayoutEditBottomBinding editContent;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView uploadAction;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final LoadingRecyclerView uploadRecycle;

  private ActivityUploadingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEditBottomBinding editContent, @NonNull LinearLayout topContent,
      @NonNull TextView uploadAction, @NonNull ImageView uploadImage,
      @NonNull LoadingRecyclerView uploadRecycle) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.topContent = topContent;
    this.uploadAction = uploadAction;
    this.uploadImage = uploadImage;
    this.uploadRecycle = uploadRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.editContent;
      // Looked up as a plain View, since it is only handed on to the nested bind call below.
      View editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind is raised before
      // topContent and the others are checked.
      LayoutEditBottomBinding binding_editContent = LayoutEditBottomBinding.bind(editContent);

      // From here id is assigned inline again; once editContent succeeds, a missing topContent is
      // the next id that would be reported.
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id = R.id.topContent);
      if (topContent == null) {
        break missingId;
      }

      TextView uploadAction = ViewBindings.findChildViewById(rootView, id = R.id.uploadAction);
      if (uploadAction == null) {
        break missingId;
      }

      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id = R.id.uploadImage);
      if (uploadImage == null) {
        break missingId;
      }

      LoadingRecyclerView uploadRecycle = ViewBindings.findChildViewById(rootView, id = R.id.uploadRecycle);
      if (uploadRecycle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw editContent view, into the constructor; the root
      // must be a LinearLayout.
      return new ActivityUploadingBinding((LinearLayout) rootView, binding_editContent, topContent,
          uploadAction, uploadImage, uploadRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose RelativeLayout root holds five required views: three TextViews, a plain
 * View and a LoadingRecyclerView. bind finds them in field order and throws on the first absent
 * id; otherwise the private constructor stores them for typed access.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class ActivityUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final View line;

  /**
   * Declared as LoadingRecyclerView, so the view with this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final TextView uploadBtn;

  @NonNull
  public final TextView uploadToAlbum;

  private ActivityUploadPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumName,
      @NonNull View line, @NonNull LoadingRecyclerView recyclerView, @NonNull TextView uploadBtn,
      @NonNull TextView uploadToAlbum) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.line = line;
    this.recyclerView = recyclerView;
    this.uploadBtn = uploadBtn;
    this.uploadToAlbum = uploadToAlbum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      TextView albumName = ViewBindings.findChildViewById(rootView, id = R.id.albumName);
      if (albumName == null) {
        break missingId;
      }

      // Any view class passes here; only a missing id fails.
      View line = ViewBindings.findChildViewById(rootView, id = R.id.line);
      if (line == null) {
        break missingId;
      }

      // The found view is cast to LoadingRecyclerView on assignment, so a view of another class
      // under this id throws ClassCastException.
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      TextView uploadBtn = ViewBindings.findChildViewById(rootView, id = R.id.uploadBtn);
      if (uploadBtn == null) {
        break missingId;
      }

      TextView uploadToAlbum = ViewBindings.findChildViewById(rootView, id = R.id.uploadToAlbum);
      if (uploadToAlbum == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the root must be a RelativeLayout for
      // the cast to succeed.
      return new ActivityUploadPhotoBinding((RelativeLayout) rootView, albumName, line, recyclerView,
          uploadBtn, uploadToAlbum);
    }
    // Example: with albumName and line present but recyclerView absent, id is R.id.recyclerView
    // here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_edit_album_face_dialog layout, a LinearLayout root, to three TextViews:
 * albumSelect, cancel and localUpload. The inflate overloads inflate the layout without attaching
 * it, optionally add it to a parent, and call bind. bind looks up the three ids in that order and
 * builds the instance only when all exist; otherwise it throws, naming the first missing id.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutEditAlbumFaceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumSelect;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView localUpload;

  /**
   * Private, so instances come only from bind, which passes views only after checking each one is
   * non-null.
   */
  private LayoutEditAlbumFaceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumSelect, @NonNull TextView cancel, @NonNull TextView localUpload) {
    this.rootView = rootView;
    this.albumSelect = albumSelect;
    this.cancel = cancel;
    this.localUpload = localUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditAlbumFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditAlbumFaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the manual addView below
    // attaches it only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_album_face_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditAlbumFaceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching; if localUpload is missing, for example, id still
    // holds R.id.localUpload when the block is left, and the message names it.
    missingId: {
      id = R.id.albumSelect;
      TextView albumSelect = ViewBindings.findChildViewById(rootView, id);
      if (albumSelect == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.localUpload;
      TextView localUpload = ViewBindings.findChildViewById(rootView, id);
      if (localUpload == null) {
        break missingId;
      }

      return new LayoutEditAlbumFaceDialogBinding((LinearLayout) rootView, albumSelect, cancel,
          localUpload);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_transfer_album_header layout, whose LinearLayout root is exposed both by
 * getRoot and as rootLayout, and whose single required child is the uploadImg ImageView. inflate
 * builds the tree and may attach it to a parent, then passes the root to bind, which casts it and
 * throws a NullPointerException naming uploadImg if that child is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutTransferAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView uploadImg;

  private LayoutTransferAlbumHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView uploadImg) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfer_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferAlbumHeaderBinding bind(@NonNull View rootView) {
    // The root view is also bound as rootLayout.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // The only lookup; on a miss the resource name of R.id.uploadImg is resolved just to build the
    // exception message.
    ImageView uploadImg = ViewBindings.findChildViewById(rootView, R.id.uploadImg);
    if (uploadImg == null) {
      int missingId = R.id.uploadImg;
      String missingIdName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
    return new LayoutTransferAlbumHeaderBinding((LinearLayout) rootView, rootLayout, uploadImg);
  }
}

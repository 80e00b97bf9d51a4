/*
 * Inflates layout_album_list_header and binds its single child, the pictureCover ImageView, under
 * the RelativeLayout root; bind throws if that view is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutAlbumListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pictureCover;

  private LayoutAlbumListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pictureCover) {
    this.rootView = rootView;
    this.pictureCover = pictureCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout params while the
    // returned view stays the layout root. A true attachToParent then adds it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_album_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // The field is pictureCover while the id is picture_cover, so a missing-view error names the
      // underscore form.
      id = R.id.picture_cover;
      ImageView pictureCover = ViewBindings.findChildViewById(rootView, id);
      if (pictureCover == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other type gives a ClassCastException after
      // the lookup succeeds.
      return new LayoutAlbumListHeaderBinding((RelativeLayout) rootView, pictureCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

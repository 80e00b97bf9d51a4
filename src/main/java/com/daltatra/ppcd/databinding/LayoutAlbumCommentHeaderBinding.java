/*
 * Inflates layout_album_comment_header and binds its commentCount TextView, holding the
 * LinearLayout root both as rootView and as layout. bind performs one id lookup and throws with
 * that id's resource name if it fails.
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

public final class LayoutAlbumCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  /**
   * Same view as rootView, set from the root cast in bind rather than from an id.
   */
  @NonNull
  public final LinearLayout layout;

  private LayoutAlbumCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentCount, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout params while the
    // returned view stays the layout root. A true attachToParent then adds it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_album_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumCommentHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // Runs after the lookup, so a root of the wrong type surfaces as a ClassCastException only
      // once commentCount has been found.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutAlbumCommentHeaderBinding((LinearLayout) rootView, commentCount, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

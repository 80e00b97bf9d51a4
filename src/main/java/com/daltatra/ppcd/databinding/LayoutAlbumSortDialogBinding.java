/*
 * Wraps the album sort dialog's view tree: a LinearLayout root holding a cancel TextView, three
 * RelativeLayouts and three ImageViews. Both inflate overloads end in bind, which looks up every
 * child by id. The private constructor only stores what bind found, so every public final field
 * points into the same tree that getRoot returns.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutAlbumSortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView downImg;

  @NonNull
  public final RelativeLayout downLayout;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView upImg;

  @NonNull
  public final RelativeLayout upLayout;

  /**
   * Private, so instances come only from bind, after each argument has been found under rootView.
   */
  private LayoutAlbumSortDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView downImg, @NonNull RelativeLayout downLayout,
      @NonNull ImageView fileImg, @NonNull RelativeLayout fileLayout, @NonNull ImageView upImg,
      @NonNull RelativeLayout upLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downImg = downImg;
    this.downLayout = downLayout;
    this.fileImg = fileImg;
    this.fileLayout = fileLayout;
    this.upImg = upImg;
    this.upLayout = upLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout params declared on the XML root are not applied, and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root rather than parent; attaching
    // is done by hand below, and bind therefore receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_album_sort_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumSortDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first child that was
    // not found, and the code after the block reports it. For example, with cancel and downImg
    // present but downLayout absent, id ends as R.id.downLayout.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.downImg;
      ImageView downImg = ViewBindings.findChildViewById(rootView, id);
      if (downImg == null) {
        break missingId;
      }

      id = R.id.downLayout;
      RelativeLayout downLayout = ViewBindings.findChildViewById(rootView, id);
      if (downLayout == null) {
        break missingId;
      }

      id = R.id.fileImg;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.upImg;
      ImageView upImg = ViewBindings.findChildViewById(rootView, id);
      if (upImg == null) {
        break missingId;
      }

      id = R.id.upLayout;
      RelativeLayout upLayout = ViewBindings.findChildViewById(rootView, id);
      if (upLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new LayoutAlbumSortDialogBinding((LinearLayout) rootView, cancel, downImg, downLayout,
          fileImg, fileLayout, upImg, upLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

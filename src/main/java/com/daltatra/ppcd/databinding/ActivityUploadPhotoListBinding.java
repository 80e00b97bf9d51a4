/*
 * Binds a layout with a FrameLayout root and four required children: two LinearLayouts, a TextView
 * and a LoadingRecyclerView. bind stores each id in id on its own line before the lookup, so a
 * failed lookup leaves id naming the missing view, and the labeled block's break sends control to
 * the throw.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class ActivityUploadPhotoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView lookPhoto;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final LinearLayout uploadingLayout;

  private ActivityUploadPhotoListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView lookPhoto,
      @NonNull LoadingRecyclerView recyclerView, @NonNull LinearLayout uploadingLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.lookPhoto = lookPhoto;
    this.recyclerView = recyclerView;
    this.uploadingLayout = uploadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPhotoListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The id is stored before the call rather than inside it; either way it is set when the null
      // check breaks.
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lookPhoto;
      TextView lookPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lookPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup's generic result is cast to LoadingRecyclerView here; a view of another class
      // with this id throws ClassCastException.
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.uploadingLayout;
      LinearLayout uploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLayout == null) {
        break missingId;
      }

      // The FrameLayout cast ties this binding to a layout whose root is a FrameLayout.
      return new ActivityUploadPhotoListBinding((FrameLayout) rootView, emptyLayout, lookPhoto,
          recyclerView, uploadingLayout);
    }
    // Runs only on a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout root to a CommentView and a FrameLayout, both found by id in bind. The
 * lookup's generic result is assigned to CommentView, so the view with the commentContainer id
 * must be that class or a subclass. Otherwise bind fails with ClassCastException rather than the
 * missing-view exception.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.upper.pictures.CommentView;

public final class ActivityPictureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentView commentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityPictureListBinding(@NonNull LinearLayout rootView,
      @NonNull CommentView commentContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commentContainer;
      CommentView commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type raises
      // ClassCastException.
      return new ActivityPictureListBinding((LinearLayout) rootView, commentContainer,
          fragmentContainer);
    }
    // For example, when commentContainer is found but fragmentContainer is not, id holds
    // R.id.fragmentContainer and the message ends in id/fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

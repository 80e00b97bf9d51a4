/*
 * Wraps a layout whose root LinearLayout contains a LoadingRecyclerView, and offers both an
 * inflate path and a bind path to the same result. inflate builds the view tree from
 * layout_base_recyclerview and then calls bind, which finds the recycler view and builds the
 * binding. containerLayout and getRoot both refer to the root itself.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class LayoutBaseRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  private LayoutBaseRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LoadingRecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can use it for the root's
    // layout params and returns the layout root itself. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_base_recyclerview, parent, false);
    // Passing true here needs a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, taken by cast rather than looked up, so it can
      // never be the missing view.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutBaseRecyclerviewBinding((LinearLayout) rootView, containerLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root is exposed twice, by getRoot and as rootLayout, plus a
 * required SwipeRecyclerView child. Only bind is offered, so the caller supplies an already
 * inflated view; bind casts the root, looks up the recycler by ID, and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.views.widget.SwipeRecyclerView;

public final class LayoutSwipeRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private LayoutSwipeRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeRecyclerviewBinding bind(@NonNull View rootView) {
    // The root view is also bound as rootLayout.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // A view of a type other than SwipeRecyclerView under this ID fails on assignment with
    // ClassCastException.
    SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.swipeRecyclerView);
    if (swipeRecyclerView == null) {
      int missingId = R.id.swipeRecyclerView;
      String missingIdName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
    return new LayoutSwipeRecyclerviewBinding((LinearLayout) rootView, rootLayout, swipeRecyclerView
    );
  }
}

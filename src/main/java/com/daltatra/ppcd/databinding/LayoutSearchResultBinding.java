/*
 * Wraps an inflated search result layout rooted in a NestedScrollView and exposes two
 * LoadingRecyclerView lists plus the shortVideoRefresh container and shortVideoTitle text. There
 * is no inflate method, so callers inflate elsewhere and pass the root to bind. bind looks up the
 * four children in field order and builds the binding only when all of them exist.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class LayoutSearchResultBinding implements ViewBinding {
  /**
   * getRoot returns the concrete NestedScrollView type, narrowing the View type declared by
   * ViewBinding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingRecyclerView searchResultRecycle;

  @NonNull
  public final LoadingRecyclerView shortVideoRecycle;

  /**
   * Held as a RelativeLayout; bind fails with ClassCastException if the view under this id is of
   * another type.
   */
  @NonNull
  public final RelativeLayout shortVideoRefresh;

  @NonNull
  public final TextView shortVideoTitle;

  private LayoutSearchResultBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingRecyclerView searchResultRecycle,
      @NonNull LoadingRecyclerView shortVideoRecycle,
      @NonNull RelativeLayout shortVideoRefresh, @NonNull TextView shortVideoTitle) {
    this.rootView = rootView;
    this.searchResultRecycle = searchResultRecycle;
    this.shortVideoRecycle = shortVideoRecycle;
    this.shortVideoRefresh = shortVideoRefresh;
    this.shortVideoTitle = shortVideoTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchResultRecycle;
      LoadingRecyclerView searchResultRecycle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecycle == null) {
        break missingId;
      }

      id = R.id.shortVideoRecycle;
      LoadingRecyclerView shortVideoRecycle = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoRecycle == null) {
        break missingId;
      }

      id = R.id.shortVideoRefresh;
      RelativeLayout shortVideoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoRefresh == null) {
        break missingId;
      }

      id = R.id.shortVideoTitle;
      TextView shortVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all four lookups succeed.
      return new LayoutSearchResultBinding((NestedScrollView) rootView, searchResultRecycle,
          shortVideoRecycle, shortVideoRefresh, shortVideoTitle);
    }
    // For example, with searchResultRecycle and shortVideoRecycle present but shortVideoRefresh
    // absent, the break leaves id at R.id.shortVideoRefresh, and that name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

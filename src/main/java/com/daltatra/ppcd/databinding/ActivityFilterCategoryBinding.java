/*
 * Binds four child views under a FrameLayout root: a TextView, a LoadingRecyclerView, a
 * RefreshLayout and a LinearLayout. bind searches the root for each id in that order and either
 * builds the binding with all four or throws naming the first id not found.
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
import com.daltatra.library.views.RefreshLayout;

public final class ActivityFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView classifyTags;

  @NonNull
  public final LoadingRecyclerView filterResult;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout topFilterContent;

  private ActivityFilterCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView classifyTags, @NonNull LoadingRecyclerView filterResult,
      @NonNull RefreshLayout refreshLayout, @NonNull LinearLayout topFilterContent) {
    this.rootView = rootView;
    this.classifyTags = classifyTags;
    this.filterResult = filterResult;
    this.refreshLayout = refreshLayout;
    this.topFilterContent = topFilterContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.classifyTags;
      TextView classifyTags = ViewBindings.findChildViewById(rootView, id);
      if (classifyTags == null) {
        break missingId;
      }

      id = R.id.filterResult;
      LoadingRecyclerView filterResult = ViewBindings.findChildViewById(rootView, id);
      if (filterResult == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topFilterContent;
      LinearLayout topFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (topFilterContent == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so it is reached only when every child was found.
      return new ActivityFilterCategoryBinding((FrameLayout) rootView, classifyTags, filterResult,
          refreshLayout, topFilterContent);
    }
    // The id left in id is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

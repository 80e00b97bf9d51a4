/*
 * Gives typed access to a header LinearLayout and a RefreshLayout inside a layout, and is built
 * only by bind. The root is kept as a plain View, so bind never casts it and accepts any root
 * type.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;
import com.base.library.view.RefreshLayout;

public final class LayoutBaseRefreshBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  private LayoutBaseRefreshBinding(@NonNull View rootView, @NonNull LinearLayout headerLayout,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order. If headerLayout is absent the block ends at once, and the
      // error names headerLayout even when refreshLayout is also absent.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new LayoutBaseRefreshBinding(rootView, headerLayout, refreshLayout);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

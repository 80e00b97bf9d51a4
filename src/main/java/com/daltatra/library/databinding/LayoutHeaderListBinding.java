/*
 * Binds a RelativeLayout-rooted list screen made of a RecyclerView, a WaveSideBar and a
 * StickyHeaderLayout, which bind looks up in that order. All three are required, so a returned
 * binding has non-null fields, and a missing view ends in a NullPointerException that names it.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.daltatra.library.R;
import com.daltatra.library.views.WaveSideBar;

public final class LayoutHeaderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final WaveSideBar sideBar;

  @NonNull
  public final StickyHeaderLayout stickyLayout;

  private LayoutHeaderListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull WaveSideBar sideBar, @NonNull StickyHeaderLayout stickyLayout) {
    this.rootView = rootView;
    this.list = list;
    this.sideBar = sideBar;
    this.stickyLayout = stickyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this ID but of another class fails with a ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sideBar;
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.stickyLayout;
      StickyHeaderLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout, and it runs only after all three children have
      // been found.
      return new LayoutHeaderListBinding((RelativeLayout) rootView, list, sideBar, stickyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

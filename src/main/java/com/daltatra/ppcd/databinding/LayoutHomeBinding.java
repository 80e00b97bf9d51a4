/*
 * Binds R.layout.layout_home: a LinearLayout root with a plain View, a LoadingView, a TabLayout, a
 * ViewPager and two LinearLayout containers. inflate creates the view tree from that layout and
 * passes its top view to bind. bind resolves each child by id and fills the private constructor,
 * so callers use inflate or, when the view already exists, bind. A missing child makes bind throw
 * a NullPointerException naming the id, so no built instance has an unset field.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;
import com.daltatra.library.views.LoadingView;

public final class LayoutHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final LoadingView statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final ViewPager viewPager;

  private LayoutHomeBinding(@NonNull LinearLayout root, @NonNull LinearLayout homeContainer,
      @NonNull View statusBar, @NonNull LoadingView statusView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout topContent, @NonNull ViewPager viewPager) {
    this.root = root;
    this.homeContainer = homeContainer;
    this.statusBar = statusBar;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.topContent = topContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // rather than the layout's own top view, and bind must receive and cast that top view; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // Order matters only for the error, because the first absent id in this sequence is the one
    // reported.
    missingId: {
      id = R.id.homeContainer;
      LinearLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      LoadingView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topContent;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all six lookups succeed.
      return new LayoutHomeBinding((LinearLayout) rootView, homeContainer, statusBar, statusView,
          tabLayout, topContent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

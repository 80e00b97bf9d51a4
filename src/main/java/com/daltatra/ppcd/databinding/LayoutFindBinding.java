/*
 * Inflates and binds a layout with a ViewPager, a plain View and a TabLayout under a LinearLayout
 * root. inflate builds the view tree and hands the root to bind, which resolves the three children
 * by id and returns them in one holder. bind can also be called on a tree inflated elsewhere.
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

public final class LayoutFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager smallVideoPager;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutFindBinding(@NonNull LinearLayout rootView, @NonNull ViewPager smallVideoPager,
      @NonNull View statusBar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.smallVideoPager = smallVideoPager;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Attaching is done separately below, so the returned root is always the inflated view,
    // never the parent.
    View root = inflater.inflate(R.layout.layout_find, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smallVideoPager;
      ViewPager smallVideoPager = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoPager == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutFindBinding((LinearLayout) rootView, smallVideoPager, statusBar, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

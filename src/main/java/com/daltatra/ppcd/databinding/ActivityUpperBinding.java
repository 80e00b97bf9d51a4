/*
 * Wraps the inflated activity_upper layout in one object that holds its app bar, collapsing
 * toolbar, back icon, title, two tab layouts, a ViewPager2, a background image and the binding of
 * an included top section. Callers either let inflate build the view tree or pass an existing tree
 * to bind, and both paths end in bind. bind looks up every required child by id and builds the
 * binding only when all of them are found. After that the binding does not change, because the
 * private constructor sets each view field once and the fields are final.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brilerex.ifvod.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUpperBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Holds the nested binding built for the included top section, not the raw view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final LayoutUpperTopBinding layoutUpperTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutTop;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ViewPager2 upList;

  @NonNull
  public final ImageView upperBgImage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private ActivityUpperBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView back, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull LayoutUpperTopBinding layoutUpperTop, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayoutTop, @NonNull TextView titleName,
      @NonNull LinearLayout topContainer, @NonNull ViewPager2 upList,
      @NonNull ImageView upperBgImage) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.back = back;
    this.collapsingLayout = collapsingLayout;
    this.layoutUpperTop = layoutUpperTop;
    this.tabLayout = tabLayout;
    this.tabLayoutTop = tabLayoutTop;
    this.titleName = titleName;
    this.topContainer = topContainer;
    this.upList = upList;
    this.upperBgImage = upperBgImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach off so the parent can supply layout params for the root,
    // then attaches by hand; a true flag needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view. The checks run in a fixed order and only the first missing view is
    // reported.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById searches the children of rootView and not rootView itself, so the root's
      // own id is never matched here.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.layout_upper_top;
      // Found as a plain View and then handed to LayoutUpperTopBinding.bind, which builds the
      // nested binding that the field exposes.
      View layoutUpperTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpperTop == null) {
        break missingId;
      }
      LayoutUpperTopBinding binding_layoutUpperTop = LayoutUpperTopBinding.bind(layoutUpperTop);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutTop;
      TabLayout tabLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTop == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.upList;
      ViewPager2 upList = ViewBindings.findChildViewById(rootView, id);
      if (upList == null) {
        break missingId;
      }

      id = R.id.upperBgImage;
      ImageView upperBgImage = ViewBindings.findChildViewById(rootView, id);
      if (upperBgImage == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, but only after all ten lookups succeed.
      return new ActivityUpperBinding((CoordinatorLayout) rootView, appbarLayout, back,
          collapsingLayout, binding_layoutUpperTop, tabLayout, tabLayoutTop, titleName, topContainer,
          upList, upperBgImage);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example ending
    // in id/back when back is absent, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

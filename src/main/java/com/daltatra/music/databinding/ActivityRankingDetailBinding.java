/*
 * Binds the activity_ranking_detail layout: bind looks up a TabLayout and two ViewPager2 children
 * by id, keeps them as final fields, and throws a NullPointerException naming the first missing
 * id. inflate only creates the tree and delegates to bind.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltatra.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout activity_ranking_detail.
 */
public final class ActivityRankingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout rankTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A second ViewPager2, separate from viewPager and found under tab_container; both pagers are
   * required.
   */
  @NonNull
  public final ViewPager2 tabContainer;

  private ActivityRankingDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout rankTab, @NonNull ViewPager2 viewPager, @NonNull ViewPager2 tabContainer) {
    this.rootView = rootView;
    this.rankTab = rankTab;
    this.viewPager = viewPager;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; addView attaches afterwards and throws
    // NullPointerException when asked to attach to a null parent.
    View root = inflater.inflate(R.layout.activity_ranking_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the id that was not found, for example
    // view_pager if only rank_tab exists.
    int id;
    missingId: {
      id = R.id.rank_tab;
      TabLayout rankTab = ViewBindings.findChildViewById(rootView, id);
      if (rankTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ViewPager2 tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new ActivityRankingDetailBinding((ConstraintLayout) rootView, rankTab, viewPager, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

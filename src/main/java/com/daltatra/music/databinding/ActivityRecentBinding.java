/*
 * Binds the activity_recent layout: bind resolves five required children in the order empty_text,
 * view_pager, recent_tab, recent_pager, delete_list, which are a TextView, two ViewPager2s, a
 * TabLayout and another TextView. A missing id stops the sequence, and its resource name is thrown
 * in a NullPointerException; otherwise a binding with final references is returned.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltatra.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout activity_recent.
 */
public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * viewPager and recentPager are separate ViewPager2 instances under different ids; the binding
   * connects neither of them to recentTab.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout recentTab;

  @NonNull
  public final ViewPager2 recentPager;

  @NonNull
  public final TextView deleteList;

  private ActivityRecentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull ViewPager2 viewPager, @NonNull TabLayout recentTab, @NonNull ViewPager2 recentPager, @NonNull TextView deleteList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
    this.recentTab = recentTab;
    this.recentPager = recentPager;
    this.deleteList = deleteList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does so on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    // Tracks the id in progress, so a break leaves the missing view's id for the message.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.recent_tab;
      TabLayout recentTab = ViewBindings.findChildViewById(rootView, id);
      if (recentTab == null) {
        break missingId;
      }

      id = R.id.recent_pager;
      ViewPager2 recentPager = ViewBindings.findChildViewById(rootView, id);
      if (recentPager == null) {
        break missingId;
      }

      id = R.id.delete_list;
      TextView deleteList = ViewBindings.findChildViewById(rootView, id);
      if (deleteList == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element; any other type throws
      // ClassCastException.
      return new ActivityRecentBinding((ConstraintLayout) rootView, emptyText, viewPager, recentTab, recentPager, deleteList);
    }
    // Example: if recent_tab is absent, empty_text and view_pager are found first and the message
    // names recent_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_dialog_episode_group layout, a LinearLayout root holding a RecyclerView and a
 * TabLayout, to typed references. Both inflate overloads produce the root and hand it to bind,
 * which resolves both children by id and builds the instance through the private constructor.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutDialogEpisodeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupRecycler;

  @NonNull
  public final TabLayout groupTab;

  private LayoutDialogEpisodeGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupRecycler, @NonNull TabLayout groupTab) {
    this.rootView = rootView;
    this.groupRecycler = groupRecycler;
    this.groupTab = groupTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while parent still supplies layout params. Attaching is then done by hand, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.layout_dialog_episode_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEpisodeGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id naming the first view not found; group_recycler is checked before group_tab.
    missingId: {
      id = R.id.group_recycler;
      RecyclerView groupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupRecycler == null) {
        break missingId;
      }

      id = R.id.group_tab;
      TabLayout groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      // The cast is reached only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new LayoutDialogEpisodeGroupBinding((LinearLayout) rootView, groupRecycler, groupTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a LinearLayout root with a FrameLayout container and a TabLayout, both located by id in
 * bind. There is no inflate method here, so callers must supply an already inflated tree whose
 * root is a LinearLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMoreAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityMoreAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout moreContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.moreContainer = moreContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAttentionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.moreContainer;
      FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type raises
      // ClassCastException.
      return new ActivityMoreAttentionBinding((LinearLayout) rootView, moreContainer, tabLayout);
    }
    // The id left from the last assignment before the break names the missing view, for example
    // R.id.tabLayout when only moreContainer was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated view tree rooted at a LinearLayout to two RecyclerView children, found by ID,
 * and keeps them as final fields. bind looks up each child in turn. It either builds the binding
 * through the private constructor or throws when a child is absent. getRoot returns the root that
 * was passed in.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView leftCategory;

  @NonNull
  public final RecyclerView rightCategory;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leftCategory, @NonNull RecyclerView rightCategory) {
    this.rootView = rootView;
    this.leftCategory = leftCategory;
    this.rightCategory = rightCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that was not found. For example, if only rightCategory is absent, the message names
    // rightCategory.
    missingId: {
      id = R.id.leftCategory;
      RecyclerView leftCategory = ViewBindings.findChildViewById(rootView, id);
      if (leftCategory == null) {
        break missingId;
      }

      id = R.id.rightCategory;
      RecyclerView rightCategory = ViewBindings.findChildViewById(rootView, id);
      if (rightCategory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ActivityCategoryBinding((LinearLayout) rootView, leftCategory, rightCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

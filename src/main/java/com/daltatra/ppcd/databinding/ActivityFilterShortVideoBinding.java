/*
 * Binds five child views under a LinearLayout root: three TextViews, a LinearLayout and a
 * FrameLayout, stored in public final fields for callers. bind tries each id in turn inside a
 * labeled block. The first null ends the block with id still set to that view's id, which is then
 * resolved to a name for the NullPointerException. Only a binding with every field non-null is
 * ever constructed.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityFilterShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterComprehensive;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final FrameLayout filterContent;

  @NonNull
  public final TextView filterNewRelease;

  @NonNull
  public final TextView filterPlayMore;

  private ActivityFilterShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterComprehensive, @NonNull LinearLayout filterContainer,
      @NonNull FrameLayout filterContent, @NonNull TextView filterNewRelease,
      @NonNull TextView filterPlayMore) {
    this.rootView = rootView;
    this.filterComprehensive = filterComprehensive;
    this.filterContainer = filterContainer;
    this.filterContent = filterContent;
    this.filterNewRelease = filterNewRelease;
    this.filterPlayMore = filterPlayMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterComprehensive;
      TextView filterComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (filterComprehensive == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterContent;
      FrameLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = R.id.filterNewRelease;
      TextView filterNewRelease = ViewBindings.findChildViewById(rootView, id);
      if (filterNewRelease == null) {
        break missingId;
      }

      id = R.id.filterPlayMore;
      TextView filterPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (filterPlayMore == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed; a root of another type
      // fails with ClassCastException.
      return new ActivityFilterShortVideoBinding((LinearLayout) rootView, filterComprehensive,
          filterContainer, filterContent, filterNewRelease, filterPlayMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video-details layout, whose root is a LinearLayout, to typed fields. bind looks up
 * each required child by resource ID under the given root and, if every lookup succeeds, builds a
 * holder whose final fields point at the found views: the barrage text, switch and container, the
 * tab strip, the pager and the page error view. getRoot returns the root. Callers must pass a view
 * inflated from the matching layout, because bind casts the root to LinearLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.base.library.view.PageLoadingView;
import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barrageEdit;

  @NonNull
  public final LinearLayout barrageStatusContainer;

  @NonNull
  public final ImageView barrageSwitch;

  @NonNull
  public final ViewPager2 detailPager;

  @NonNull
  public final TabLayout detailTabs;

  @NonNull
  public final PageLoadingView pageError;

  /**
   * Same object as rootView: bind casts the root once and passes it for both parameters, so this
   * field gives public access to the root LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private LayoutVideoDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView barrageEdit,
      @NonNull LinearLayout barrageStatusContainer, @NonNull ImageView barrageSwitch,
      @NonNull ViewPager2 detailPager, @NonNull TabLayout detailTabs,
      @NonNull PageLoadingView pageError, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.barrageEdit = barrageEdit;
    this.barrageStatusContainer = barrageStatusContainer;
    this.barrageSwitch = barrageSwitch;
    this.detailPager = detailPager;
    this.detailTabs = detailTabs;
    this.pageError = pageError;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Any failed lookup uses the labelled block to jump straight to the error path below. id is
    // declared outside the block so that the error path still sees the ID of the lookup that
    // failed.
    missingId: {
      id = R.id.barrage_edit;
      TextView barrageEdit = ViewBindings.findChildViewById(rootView, id);
      if (barrageEdit == null) {
        break missingId;
      }

      id = R.id.barrage_status_container;
      LinearLayout barrageStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageStatusContainer == null) {
        break missingId;
      }

      id = R.id.barrage_switch;
      ImageView barrageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (barrageSwitch == null) {
        break missingId;
      }

      id = R.id.detail_pager;
      ViewPager2 detailPager = ViewBindings.findChildViewById(rootView, id);
      if (detailPager == null) {
        break missingId;
      }

      id = R.id.detail_tabs;
      TabLayout detailTabs = ViewBindings.findChildViewById(rootView, id);
      if (detailTabs == null) {
        break missingId;
      }

      id = R.id.page_error;
      PageLoadingView pageError = ViewBindings.findChildViewById(rootView, id);
      if (pageError == null) {
        break missingId;
      }

      LinearLayout rootContainer = (LinearLayout) rootView;

      return new LayoutVideoDetailsBinding((LinearLayout) rootView, barrageEdit,
          barrageStatusContainer, barrageSwitch, detailPager, detailTabs, pageError,
          rootContainer);
    }
    // Turns the numeric ID into its resource name. For example, if detail_tabs is the first child
    // not found, the message ends with id/detail_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

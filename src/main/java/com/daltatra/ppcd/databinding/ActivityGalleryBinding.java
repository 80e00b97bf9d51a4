/*
 * Binds ten child views under a RelativeLayout root, including a ViewPager2, a CheckedTextView and
 * a plain View, and can also inflate the layout activity_gallery itself. The one-argument inflate
 * delegates to the three-argument one. That method inflates the layout, optionally adds the result
 * to a parent, and passes it to bind. bind either returns a binding with every field set or throws
 * naming the first id not found, so both entry points end in the same checks.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brilerex.ifvod.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ViewPager2 galleryPager;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView pageIndex;

  @NonNull
  public final CheckedTextView select;

  @NonNull
  public final TextView selectCount;

  /**
   * Typed as plain View, so any view class under status_bar_view satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ViewPager2 galleryPager,
      @NonNull FrameLayout headerContainer, @NonNull LinearLayout headerLayout,
      @NonNull ImageView leftImage, @NonNull TextView next, @NonNull TextView pageIndex,
      @NonNull CheckedTextView select, @NonNull TextView selectCount, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.galleryPager = galleryPager;
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.leftImage = leftImage;
    this.next = next;
    this.pageIndex = pageIndex;
    this.select = select;
    this.selectCount = selectCount;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false even when attachToParent is true still lets the parent
    // supply layout params, while bind receives the inflated root itself. Inflating attached would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.galleryPager;
      ViewPager2 galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageIndex;
      TextView pageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.select;
      CheckedTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectCount;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all ten children are found, so a root of another type
      // fails with ClassCastException.
      return new ActivityGalleryBinding((RelativeLayout) rootView, bottomContainer, galleryPager,
          headerContainer, headerLayout, leftImage, next, pageIndex, select, selectCount,
          statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

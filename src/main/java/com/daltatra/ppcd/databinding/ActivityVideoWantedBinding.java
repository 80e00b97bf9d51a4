/*
 * Wraps the activity_video_wanted layout: a form under an app bar and toolbar, inside a scroll
 * view, with EditText fields for name, actor, director and year and two FlowLayout groups for area
 * and type. inflate builds the tree and hands it to bind. bind resolves all ten children in a
 * fixed order and creates the binding only when each one is present; otherwise it throws and names
 * the first one it did not find.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.google.android.material.appbar.AppBarLayout;
import com.daltatra.library.views.FlowLayout;

public final class ActivityVideoWantedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText videoActor;

  @NonNull
  public final FlowLayout videoArea;

  @NonNull
  public final EditText videoDirector;

  @NonNull
  public final EditText videoName;

  @NonNull
  public final FlowLayout videoType;

  @NonNull
  public final EditText videoYear;

  /**
   * Private, so a binding exists only after bind has found every child; the fields are final and
   * set once.
   */
  private ActivityVideoWantedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView back,
      @NonNull NestedScrollView scrollContent, @NonNull Toolbar toolbar,
      @NonNull EditText videoActor, @NonNull FlowLayout videoArea, @NonNull EditText videoDirector,
      @NonNull EditText videoName, @NonNull FlowLayout videoType, @NonNull EditText videoYear) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.back = back;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.videoActor = videoActor;
    this.videoArea = videoArea;
    this.videoDirector = videoDirector;
    this.videoName = videoName;
    this.videoType = videoType;
    this.videoYear = videoYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWantedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done afterwards by
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_wanted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWantedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Assigning id before every lookup lets the break carry the failing id out of the block; the
    // order of these checks decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById looks only among rootView's descendants, so rootView's own id is never
      // matched.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoActor;
      EditText videoActor = ViewBindings.findChildViewById(rootView, id);
      if (videoActor == null) {
        break missingId;
      }

      id = R.id.videoArea;
      // The declared type comes from the assignment target, so a view under this id that is not a
      // FlowLayout throws ClassCastException instead of the missing-view error.
      FlowLayout videoArea = ViewBindings.findChildViewById(rootView, id);
      if (videoArea == null) {
        break missingId;
      }

      id = R.id.videoDirector;
      EditText videoDirector = ViewBindings.findChildViewById(rootView, id);
      if (videoDirector == null) {
        break missingId;
      }

      id = R.id.videoName;
      EditText videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoType;
      FlowLayout videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.videoYear;
      EditText videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; another root type throws ClassCastException
      // after all ten lookups pass.
      return new ActivityVideoWantedBinding((CoordinatorLayout) rootView, appbarLayout, back,
          scrollContent, toolbar, videoActor, videoArea, videoDirector, videoName, videoType,
          videoYear);
    }
    // Turns the int id into its package:type/entry resource name, for example ending in
    // id/videoYear, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_selelct_image layout, whose root is a
 * LinearLayout, so callers reach a header bar, a count label, a LoadingRecyclerView list and an
 * empty-state sub-binding without repeated lookups. Callers can inflate the layout through either
 * inflate overload, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves each required child by id and either returns a fully populated instance or throws
 * with the resource name of the first view it could not find. Every field is final and set once in
 * the private constructor.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.databinding.LayoutStatusEmptyBinding;
import com.daltatra.library.views.LoadingRecyclerView;

public final class ActivitySelelctImageBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; it is the same object that bind assigns to contentRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Nested binding for an included layout, built by LayoutStatusEmptyBinding.bind on the view
   * found under the emptyView id.
   */
  @NonNull
  public final LayoutStatusEmptyBinding emptyView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView nextText;

  /**
   * Not looked up by id: bind assigns the root itself here, so contentRoot and getRoot refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LoadingRecyclerView recyclerViewList;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout titleLayout;

  private ActivitySelelctImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull LayoutStatusEmptyBinding emptyView, @NonNull TextView headerTitle,
      @NonNull RelativeLayout nextLayout, @NonNull TextView nextText,
      @NonNull LinearLayout contentRoot, @NonNull LoadingRecyclerView recyclerViewList,
      @NonNull TextView selectCount, @NonNull ImageView titleImage,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.emptyView = emptyView;
    this.headerTitle = headerTitle;
    this.nextLayout = nextLayout;
    this.nextText = nextText;
    this.contentRoot = contentRoot;
    this.recyclerViewList = recyclerViewList;
    this.selectCount = selectCount;
    this.titleImage = titleImage;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelelctImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout params declared on the layout's root tag are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelelctImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and adds the view by hand below; a non-null parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.activity_selelct_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind on the inflated root, so the same missing-view check applies
    // however the binding is created.
    return bind(root);
  }

  @NonNull
  public static ActivitySelelctImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order: if both backImage and titleImage are absent, the message names
      // backImage because it is checked first.
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only once emptyView exists, wrapping it in the sub-layout's binding before the
      // remaining lookups continue.
      LayoutStatusEmptyBinding binding_emptyView = LayoutStatusEmptyBinding.bind(emptyView);

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      RelativeLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.nextText;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // The root view itself is used as contentRoot with no lookup; the cast throws
      // ClassCastException if the passed view is not a LinearLayout.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.recyclerViewList;
      LoadingRecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.selectCount;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no field of the new instance is null.
      return new ActivitySelelctImageBinding((LinearLayout) rootView, backImage, binding_emptyView,
          headerTitle, nextLayout, nextText, contentRoot, recyclerViewList, selectCount, titleImage,
          titleLayout);
    }
    // Turns the failed integer id into its full resource name, of the form package:id/entry, so
    // the message points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

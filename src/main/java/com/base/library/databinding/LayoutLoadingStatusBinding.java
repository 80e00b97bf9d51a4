/*
 * Inflates the page-status layout and binds its seven required views in one pass. bind looks them
 * up in a fixed order and stops at the first one missing, naming it in a NullPointerException;
 * when asked, inflate adds the root to parent before binding it.
 */
package com.base.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.library.R;

/**
 * Views of R.layout.layout_loading_status (PageLoadingView): h the info block with image b, tips c
 * and d and retry button g; e the loading block with its text i.
 */
public final class LayoutLoadingStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView b;
  @NonNull
  public final TextView c;
  @NonNull
  public final TextView d;
  @NonNull
  public final LinearLayout e;
  @NonNull
  public final Button g;
  @NonNull
  public final LinearLayout h;
  @NonNull
  public final TextView i;

  private LayoutLoadingStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView b,
      @NonNull TextView c, @NonNull TextView d, @NonNull LinearLayout e, @NonNull Button g,
      @NonNull LinearLayout h, @NonNull TextView i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand when attachToParent is true; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing.
    // Example: if status_retry is absent, the first four lookups succeed, the fifth breaks, and
    // the message names status_retry.
    missingId: {
      id = R.id.status_image;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) break missingId;
      id = R.id.status_large_tip;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) break missingId;
      id = R.id.status_little_tip;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) break missingId;
      id = R.id.status_loading;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) break missingId;
      id = R.id.status_retry;
      Button g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) break missingId;
      id = R.id.status_info;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) break missingId;
      id = R.id.status_loading_text;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) break missingId;
      // Reached only when all seven views were found; the root must be a FrameLayout for this
      // cast.
      return new LayoutLoadingStatusBinding((FrameLayout) rootView, b, c, d, e, g, h, i);
    }
    // The resource name, not the numeric id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

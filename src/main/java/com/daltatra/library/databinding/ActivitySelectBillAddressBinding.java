/*
 * Holds typed references to the list, section layouts and action text of an address-selection
 * screen rooted in a FrameLayout. bind is the only factory here. It looks up five ids under a
 * supplied root in a fixed order and builds the binding only when all are found. Otherwise it
 * throws, naming the first one that is missing.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivitySelectBillAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout emptyAddLayout;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySelectBillAddressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull LinearLayout emptyAddLayout, @NonNull TextView next,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.emptyAddLayout = emptyAddLayout;
    this.next = next;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBillAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.emptyAddLayout;
      LinearLayout emptyAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddLayout == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All five views were found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ActivitySelectBillAddressBinding((FrameLayout) rootView, dataLayout,
          emptyAddLayout, next, noDataLayout, recyclerView);
    }
    // Example: if noDataLayout is absent, dataLayout, emptyAddLayout and next were found, id
    // equals R.id.noDataLayout, and recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

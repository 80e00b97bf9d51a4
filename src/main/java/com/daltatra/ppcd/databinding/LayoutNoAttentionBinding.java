/*
 * Wraps an already-inflated view tree whose root is a FrameLayout and holds typed references to
 * four child views looked up by id. Only bind is offered, so callers must inflate the layout
 * themselves and pass in its root. bind checks each child in field order and throws on the first
 * one that is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class LayoutNoAttentionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout attentionLayout;

  @NonNull
  public final TextView counts;

  @NonNull
  public final TextView lookVideo;

  @NonNull
  public final LoadingRecyclerView recyclerLayout;

  private LayoutNoAttentionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout attentionLayout, @NonNull TextView counts,
      @NonNull TextView lookVideo, @NonNull LoadingRecyclerView recyclerLayout) {
    this.rootView = rootView;
    this.attentionLayout = attentionLayout;
    this.counts = counts;
    this.lookVideo = lookVideo;
    this.recyclerLayout = recyclerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoAttentionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so when the labeled block is left early,
    // id still names the child that was not found. The return inside the block skips the throw
    // below.
    missingId: {
      id = R.id.attentionLayout;
      RelativeLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.counts;
      TextView counts = ViewBindings.findChildViewById(rootView, id);
      if (counts == null) {
        break missingId;
      }

      id = R.id.lookVideo;
      TextView lookVideo = ViewBindings.findChildViewById(rootView, id);
      if (lookVideo == null) {
        break missingId;
      }

      id = R.id.recyclerLayout;
      LoadingRecyclerView recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout; any other root type fails with
      // ClassCastException, and only after all four lookups have succeeded.
      return new LayoutNoAttentionBinding((FrameLayout) rootView, attentionLayout, counts,
          lookVideo, recyclerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

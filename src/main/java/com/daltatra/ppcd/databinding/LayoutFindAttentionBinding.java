/*
 * Binds a LinearLayout root holding a FrameLayout, a TextView and a LoadingRecyclerView by looking
 * each one up under the given root in bind. The lookups run in a fixed order and stop at the first
 * absent view, whose resource name goes into the thrown NullPointerException. The caller must
 * inflate the root before calling bind.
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
import com.daltatra.library.views.LoadingRecyclerView;

public final class LayoutFindAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attentionContainer;

  @NonNull
  public final TextView more;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  private LayoutFindAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attentionContainer, @NonNull TextView more,
      @NonNull LoadingRecyclerView recyclerView) {
    this.rootView = rootView;
    this.attentionContainer = attentionContainer;
    this.more = more;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attentionContainer;
      FrameLayout attentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (attentionContainer == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found. A root of
      // another type therefore fails with ClassCastException rather than with the missing-id
      // error.
      return new LayoutFindAttentionBinding((LinearLayout) rootView, attentionContainer, more,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_no_attemtion_head layout, a LinearLayout root containing an attentionCount text
 * view, an attentionLayout RelativeLayout, a lookVideo text view and a noAttentionLayout
 * LinearLayout. inflate loads the layout and calls bind. bind finds the four views in that order
 * and returns a holder, or throws a NullPointerException with the resource name of the first
 * missing one. Callers hold the binding and work with its public fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * The class name keeps the layout file's spelling, so searches for the layout resource and this
 * binding should use layout_no_attemtion_head as written.
 */
public final class LayoutNoAttemtionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attentionCount;

  @NonNull
  public final RelativeLayout attentionLayout;

  @NonNull
  public final TextView lookVideo;

  /**
   * A nested LinearLayout found by id below the root; it is a separate view from the root, which
   * is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout noAttentionLayout;

  private LayoutNoAttemtionHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attentionCount, @NonNull RelativeLayout attentionLayout,
      @NonNull TextView lookVideo, @NonNull LinearLayout noAttentionLayout) {
    this.rootView = rootView;
    this.attentionCount = attentionCount;
    this.attentionLayout = attentionLayout;
    this.lookVideo = lookVideo;
    this.noAttentionLayout = noAttentionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoAttemtionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoAttemtionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the inflated root itself; attaching happens
    // afterwards via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_attemtion_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoAttemtionHeadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into one break. id always holds the last
    // attempted lookup, so the message after the block names exactly the view whose search
    // returned null.
    missingId: {
      id = R.id.attentionCount;
      TextView attentionCount = ViewBindings.findChildViewById(rootView, id);
      if (attentionCount == null) {
        break missingId;
      }

      id = R.id.attentionLayout;
      RelativeLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.lookVideo;
      TextView lookVideo = ViewBindings.findChildViewById(rootView, id);
      if (lookVideo == null) {
        break missingId;
      }

      id = R.id.noAttentionLayout;
      LinearLayout noAttentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAttentionLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without checking, so a layout rooted in another class
      // would throw ClassCastException here.
      return new LayoutNoAttemtionHeadBinding((LinearLayout) rootView, attentionCount,
          attentionLayout, lookVideo, noAttentionLayout);
    }
    // Reached only by a break; for example, a missing lookVideo produces a message ending in
    // id/lookVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

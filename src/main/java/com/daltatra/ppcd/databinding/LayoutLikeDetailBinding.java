/*
 * Binds the like detail layout, a LinearLayout root holding a title divider line and two text
 * views. inflate loads the layout and passes its root to bind. bind finds the three children in
 * order and either returns a holder of them or throws a NullPointerException that names the first
 * missing id.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutLikeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvKnown;

  @NonNull
  public final TextView tvLikeCount;

  private LayoutLikeDetailBinding(@NonNull LinearLayout rootView, @NonNull View titleLine,
      @NonNull TextView tvKnown, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.titleLine = titleLine;
    this.tvKnown = tvKnown;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens through addView so that bind always
    // receives the layout's own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_like_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the code after the labeled block knows which view
    // failed. For example, if tv_known is absent, the break skips the return and the message ends
    // with id/tv_known.
    missingId: {
      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so the layout's top element must be of that
      // type.
      return new LayoutLikeDetailBinding((LinearLayout) rootView, titleLine, tvKnown, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

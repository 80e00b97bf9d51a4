/*
 * Binds the layout_dynamic_comment layout, a FrameLayout root, to a fragment container, a close
 * ImageView and a comment-count TextView, and also exposes the root itself as vRoot. The single
 * inflate overload inflates and then calls bind. bind resolves the three children by id and
 * throws, naming the first missing one, if any is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Holds the same object as rootView, typed as FrameLayout, so callers can reach the root as a
   * named field as well as through getRoot().
   */
  @NonNull
  public final FrameLayout vRoot;

  private LayoutDynamicCommentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivClose,
      @NonNull TextView tvCommentCount, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.tvCommentCount = tvCommentCount;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike most bindings here, there is no inflater-only overload; callers without a parent pass
   * null and false explicitly.
   */
  @NonNull
  public static LayoutDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; attaching is then done by
    // hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicCommentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any id is checked.
    FrameLayout vRoot = (FrameLayout) rootView;
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message;
    // fragment_container is checked first, then iv_close, then tv_comment_count.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // vRoot and the cast rootView are the same object, passed twice so that both the root field
      // and the vRoot field are filled.
      return new LayoutDynamicCommentBinding((FrameLayout) rootView, fragmentContainer, ivClose,
          tvCommentCount, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

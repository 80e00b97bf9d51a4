/*
 * Binds the comment layout: a RelativeLayout root with a RefreshLayout, a LoadingRecyclerView and
 * a LoadingView from the com.daltatra.library.views package, plus two LinearLayouts, an ImageView
 * and a commentEdit TextView. inflate creates the tree detached, optionally adds it to parent, and
 * passes the root to bind. bind must find all seven children before the private constructor
 * captures them in final fields.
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
import com.daltatra.library.views.LoadingRecyclerView;
import com.daltatra.library.views.LoadingView;
import com.daltatra.library.views.RefreshLayout;

public final class LayoutCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed TextView, so any TextView subclass under this id binds, but only TextView methods are
   * available without a further cast.
   */
  @NonNull
  public final TextView commentEdit;

  @NonNull
  public final LoadingRecyclerView commentRecycle;

  @NonNull
  public final RefreshLayout commentRefresh;

  @NonNull
  public final ImageView commentUserImage;

  @NonNull
  public final LinearLayout sendVote;

  @NonNull
  public final LoadingView statusView;

  private LayoutCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentEdit,
      @NonNull LoadingRecyclerView commentRecycle, @NonNull RefreshLayout commentRefresh,
      @NonNull ImageView commentUserImage, @NonNull LinearLayout sendVote,
      @NonNull LoadingView statusView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentEdit = commentEdit;
    this.commentRecycle = commentRecycle;
    this.commentRefresh = commentRefresh;
    this.commentUserImage = commentUserImage;
    this.sendVote = sendVote;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root; it is added to parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, bottomLayout through statusView. The first null breaks out with
    // id still set to that child's id; for example, a layout lacking both sendVote and statusView
    // reports sendVote.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commentEdit;
      TextView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentRecycle;
      // findChildViewById is generic, so the result is cast to LoadingRecyclerView on assignment;
      // a different view class under this id throws ClassCastException.
      LoadingRecyclerView commentRecycle = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycle == null) {
        break missingId;
      }

      id = R.id.commentRefresh;
      RefreshLayout commentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (commentRefresh == null) {
        break missingId;
      }

      id = R.id.commentUserImage;
      ImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImage == null) {
        break missingId;
      }

      id = R.id.sendVote;
      LinearLayout sendVote = ViewBindings.findChildViewById(rootView, id);
      if (sendVote == null) {
        break missingId;
      }

      id = R.id.statusView;
      LoadingView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The RelativeLayout cast ties bind to this layout's root, and fails before any field is
      // stored.
      return new LayoutCommentBinding((RelativeLayout) rootView, bottomLayout, commentEdit,
          commentRecycle, commentRefresh, commentUserImage, sendVote, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

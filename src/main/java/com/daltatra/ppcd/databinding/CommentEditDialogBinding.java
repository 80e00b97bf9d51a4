/*
 * Wraps the comment_edit_dialog layout: a LinearLayout root with a CommentEditView for input, a
 * send TextView, an emoji ImageView, a FrameLayout for emoji content and a LinearLayout named
 * vipEmotionLayout. Either inflate path ends in bind. bind resolves the five children in order and
 * throws for the first one that is missing. It then stores them in final fields through the
 * private constructor.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.views.widget.CommentEditView;

public final class CommentEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentEditView commentEdit;

  @NonNull
  public final TextView commentSend;

  @NonNull
  public final FrameLayout emojiContentLayout;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final LinearLayout vipEmotionLayout;

  /**
   * Private, so instances exist only after bind has found all five children; nothing here checks
   * the arguments again.
   */
  private CommentEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CommentEditView commentEdit, @NonNull TextView commentSend,
      @NonNull FrameLayout emojiContentLayout, @NonNull ImageView emojiImage,
      @NonNull LinearLayout vipEmotionLayout) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.commentSend = commentSend;
    this.emojiContentLayout = emojiContentLayout;
    this.emojiImage = emojiImage;
    this.vipEmotionLayout = vipEmotionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView is called on
    // it, so it must not be null.
    View root = inflater.inflate(R.layout.comment_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so the break carries the first missing
    // view's id to the error path below.
    missingId: {
      id = R.id.commentEdit;
      // The lookup result is cast to CommentEditView, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      CommentEditView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentSend;
      TextView commentSend = ViewBindings.findChildViewById(rootView, id);
      if (commentSend == null) {
        break missingId;
      }

      id = R.id.emojiContentLayout;
      FrameLayout emojiContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiContentLayout == null) {
        break missingId;
      }

      id = R.id.emojiImage;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.vipEmotionLayout;
      LinearLayout vipEmotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipEmotionLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException, but only
      // after all five lookups have passed.
      return new CommentEditDialogBinding((LinearLayout) rootView, commentEdit, commentSend,
          emojiContentLayout, emojiImage, vipEmotionLayout);
    }
    // getResourceName turns the int id into its package:type/entry form, for example ending in
    // id/emojiImage, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

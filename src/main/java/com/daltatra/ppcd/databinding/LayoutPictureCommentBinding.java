/*
 * Binds a layout whose views are merged straight into a caller's container, so the binding's root
 * is that container rather than a view of its own. inflate adds the layout's children to the given
 * parent and then binds the parent. bind resolves seven children in field order and throws naming
 * the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutPictureCommentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were merged into, not a
   * type fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout collectContent;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final TextView collectStatus;

  @NonNull
  public final RelativeLayout commentInput;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final ImageView commentUserImage;

  @NonNull
  public final TextView zanCheck;

  private LayoutPictureCommentBinding(@NonNull View rootView,
      @NonNull LinearLayout collectContent, @NonNull ImageView collectImg,
      @NonNull TextView collectStatus, @NonNull RelativeLayout commentInput,
      @NonNull TextView commentNum, @NonNull ImageView commentUserImage,
      @NonNull TextView zanCheck) {
    this.rootView = rootView;
    this.collectContent = collectContent;
    this.collectImg = collectImg;
    this.collectStatus = collectStatus;
    this.commentInput = commentInput;
    this.commentNum = commentNum;
    this.commentUserImage = commentUserImage;
    this.zanCheck = zanCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No single-argument or attach-flag overload exists. The layout's views can only live inside a
   * parent, so a parent is required and always receives them.
   */
  @NonNull
  public static LayoutPictureCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly despite the non-null annotation, so a null from callers that ignore
    // the annotation fails here with a named message rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, adding the layout's views to it.
    // bind is then run on parent because the added views have no wrapper view of their own.
    inflater.inflate(R.layout.layout_picture_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPictureCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.collectContent;
      LinearLayout collectContent = ViewBindings.findChildViewById(rootView, id);
      if (collectContent == null) {
        break missingId;
      }

      id = R.id.collectImg;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collectStatus;
      TextView collectStatus = ViewBindings.findChildViewById(rootView, id);
      if (collectStatus == null) {
        break missingId;
      }

      id = R.id.commentInput;
      RelativeLayout commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentNum;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.commentUserImage;
      ImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImage == null) {
        break missingId;
      }

      id = R.id.zanCheck;
      TextView zanCheck = ViewBindings.findChildViewById(rootView, id);
      if (zanCheck == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field, so any container type is
      // accepted as the root.
      return new LayoutPictureCommentBinding(rootView, collectContent, collectImg, collectStatus,
          commentInput, commentNum, commentUserImage, zanCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

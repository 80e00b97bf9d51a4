/*
 * Binds a header bar laid out in a RelativeLayout: a title, a left image, and a right side made of
 * a FrameLayout, an image and a text. bind reads the root as containerLayout, then looks up the
 * five children in turn and hands them to the private constructor. getRoot and containerLayout
 * return the same RelativeLayout.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final FrameLayout rightContent;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  private LayoutHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView headerTitle,
      @NonNull ImageView leftImage, @NonNull FrameLayout rightContent,
      @NonNull ImageView rightImage, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.headerTitle = headerTitle;
    this.leftImage = leftImage;
    this.rightContent = rightContent;
    this.rightImage = rightImage;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, not by ID, so this step fails only with a ClassCastException,
      // when the root is not a RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightContent;
      // rightContent, rightImage and rightText are each required. A layout that drops any of them
      // makes bind throw instead of leaving a field null, which keeps the NonNull fields true.
      FrameLayout rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so the root and containerLayout are
      // one view.
      return new LayoutHeaderBinding((RelativeLayout) rootView, containerLayout, headerTitle,
          leftImage, rightContent, rightImage, rightText);
    }
    // Only a break reaches this line, and id names the first of the five lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.layout_home_popup_menu: six TextView items inside a LinearLayout root. The
 * one-argument inflate forwards to the three-argument one with no parent and no attaching. That
 * method inflates the layout, optionally adds it to a parent, then calls bind. bind finds each
 * item by id and passes them to the private constructor. Any absent item stops bind with a
 * NullPointerException naming that id.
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

public final class LayoutHomePopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dynamicItem;

  @NonNull
  public final TextView historyItem;

  @NonNull
  public final TextView offlineItem;

  @NonNull
  public final TextView pictureItem;

  @NonNull
  public final TextView scanItem;

  @NonNull
  public final TextView uploadItem;

  private LayoutHomePopupMenuBinding(@NonNull LinearLayout root, @NonNull TextView dynamicItem,
      @NonNull TextView historyItem, @NonNull TextView offlineItem, @NonNull TextView pictureItem,
      @NonNull TextView scanItem, @NonNull TextView uploadItem) {
    this.root = root;
    this.dynamicItem = dynamicItem;
    this.historyItem = historyItem;
    this.offlineItem = offlineItem;
    this.pictureItem = pictureItem;
    this.scanItem = scanItem;
    this.uploadItem = uploadItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout width and height attributes go unused until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent, which bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_home_popup_menu, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePopupMenuBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.dynamic_item;
      TextView dynamicItem = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.history_item;
      TextView historyItem = ViewBindings.findChildViewById(rootView, id);
      if (historyItem == null) {
        break missingId;
      }

      id = R.id.offline_item;
      TextView offlineItem = ViewBindings.findChildViewById(rootView, id);
      if (offlineItem == null) {
        break missingId;
      }

      id = R.id.picture_item;
      TextView pictureItem = ViewBindings.findChildViewById(rootView, id);
      if (pictureItem == null) {
        break missingId;
      }

      id = R.id.scan_item;
      TextView scanItem = ViewBindings.findChildViewById(rootView, id);
      if (scanItem == null) {
        break missingId;
      }

      id = R.id.upload_item;
      TextView uploadItem = ViewBindings.findChildViewById(rootView, id);
      if (uploadItem == null) {
        break missingId;
      }

      // The cast assumes the top view is a LinearLayout, and it is reached only once every item is
      // found.
      return new LayoutHomePopupMenuBinding((LinearLayout) rootView, dynamicItem, historyItem,
          offlineItem, pictureItem, scanItem, uploadItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted album-image screen. It holds a LoadingRecyclerView, a
 * SmartRefreshLayout and a LoadingView. It also holds four text-and-image pairs for select-all,
 * delete, download and transfer, plus a bottom LinearLayout and a plain View. Either inflate
 * builds activity_select_album_image and passes its root to bind, or a caller binds an existing
 * root directly. bind resolves all thirteen children and constructs the holder only when none is
 * missing. Because each action has separate TextView and ImageView fields, changing how an action
 * looks means updating both views.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;
import com.daltatra.library.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySelectAlbumImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allSelect;

  @NonNull
  public final ImageView allSelectImg;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView downloadImg;

  /**
   * Bound as a plain View, so only generic View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LoadingView statusView;

  @NonNull
  public final TextView transfer;

  @NonNull
  public final ImageView transferImg;

  private ActivitySelectAlbumImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allSelect, @NonNull ImageView allSelectImg,
      @NonNull LinearLayout bottomLayout, @NonNull TextView delete, @NonNull ImageView deleteImg,
      @NonNull TextView download, @NonNull ImageView downloadImg, @NonNull View line,
      @NonNull LoadingRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LoadingView statusView, @NonNull TextView transfer, @NonNull ImageView transferImg) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.allSelectImg = allSelectImg;
    this.bottomLayout = bottomLayout;
    this.delete = delete;
    this.deleteImg = deleteImg;
    this.download = download;
    this.downloadImg = downloadImg;
    this.line = line;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.transfer = transfer;
    this.transferImg = transferImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with ClassCastException, not the missing-view message, if the root is not a
   * LinearLayout, because the cast comes only after all lookups.
   */
  @NonNull
  public static ActivitySelectAlbumImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the failed view. Checks
    // run in alphabetical order of id, so if delete and transfer are both absent, the message
    // names delete.
    missingId: {
      id = R.id.allSelect;
      TextView allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.allSelectImg;
      ImageView allSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (allSelectImg == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadImg;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      LoadingView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.transfer;
      TextView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.transferImg;
      ImageView transferImg = ViewBindings.findChildViewById(rootView, id);
      if (transferImg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adding a view means adding a field, a
      // parameter, a lookup here and an argument in the matching position.
      return new ActivitySelectAlbumImageBinding((LinearLayout) rootView, allSelect, allSelectImg,
          bottomLayout, delete, deleteImg, download, downloadImg, line, recyclerView, refreshLayout,
          statusView, transfer, transferImg);
    }
    // Only a break reaches this. The resource name, such as one ending in id/statusView,
    // identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySelectAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is given, it only supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_select_album_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the layout_dialog_item_menu layout: inflate creates the tree, and bind resolves six
 * required children in the order artist_name, menu_recycler, open_vip, song_name, vip_tip,
 * vip_tip_group. A missing id ends the lookups, and its resource name is thrown in a
 * NullPointerException; otherwise the views go to the private constructor as final fields.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.library.view.LoadingRecyclerView;
import com.daltatra.music.R;

public final class LayoutDialogItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  /**
   * LoadingRecyclerView from the base library; a view of another class under menu_recycler throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LoadingRecyclerView menuRecycler;

  @NonNull
  public final Button openVip;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView vipTip;

  /**
   * Constraint Group; its visibility applies to every view it references.
   */
  @NonNull
  public final Group vipTipGroup;

  private LayoutDialogItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistName, @NonNull LoadingRecyclerView menuRecycler,
      @NonNull Button openVip, @NonNull TextView songName, @NonNull TextView vipTip,
      @NonNull Group vipTipGroup) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.menuRecycler = menuRecycler;
    this.openVip = openVip;
    this.songName = songName;
    this.vipTip = vipTip;
    this.vipTipGroup = vipTipGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only supplies layout params, and addView
    // attaches afterwards when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_dialog_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogItemMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure message names the view that was absent.
    int id;
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.menu_recycler;
      LoadingRecyclerView menuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.open_vip;
      Button openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // Example: if only vip_tip_group is missing, the five earlier lookups succeed and the
      // message names vip_tip_group.
      id = R.id.vip_tip_group;
      Group vipTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipTipGroup == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; another type throws ClassCastException.
      return new LayoutDialogItemMenuBinding((ConstraintLayout) rootView, artistName, menuRecycler,
          openVip, songName, vipTip, vipTipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

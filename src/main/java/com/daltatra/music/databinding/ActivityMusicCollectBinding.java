/*
 * Binds the activity_music_collect layout: inflate creates the views, and bind resolves nine
 * required children by id, from action_group to sort. Each lookup either yields the typed view or
 * stops the sequence, and the id it stopped at becomes the resource name in a
 * NullPointerException. The returned binding holds final references, so callers read views through
 * its fields instead of searching again.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.music.R;

public final class ActivityMusicCollectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, expected to be a ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Constraint Group: setting its visibility affects every view it references.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button downloadAction;

  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final ImageView downloadStatusImage;

  /**
   * A nested ConstraintLayout found by id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout downloadingContent;

  @NonNull
  public final TextView playAll;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView sort;

  private ActivityMusicCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actionGroup, @NonNull View bottomLine, @NonNull Button downloadAction,
      @NonNull TextView downloadInfo, @NonNull ImageView downloadStatusImage,
      @NonNull ConstraintLayout downloadingContent, @NonNull TextView playAll,
      @NonNull ImageView search, @NonNull ImageView sort) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.bottomLine = bottomLine;
    this.downloadAction = downloadAction;
    this.downloadInfo = downloadInfo;
    this.downloadStatusImage = downloadStatusImage;
    this.downloadingContent = downloadingContent;
    this.playAll = playAll;
    this.search = search;
    this.sort = sort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true, so addView adds the root
    // only after inflation; passing attachToParent true with a null parent throws a
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_music_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicCollectBinding bind(@NonNull View rootView) {
    // Last id tried; read after the labelled block to report which view was not found.
    int id;
    missingId: {
      id = R.id.action_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.download_action;
      // The found view is cast by assignment, so a view of a different type under this id throws
      // ClassCastException.
      Button downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.download_info;
      TextView downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.download_status_image;
      ImageView downloadStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusImage == null) {
        break missingId;
      }

      id = R.id.downloading_content;
      ConstraintLayout downloadingContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadingContent == null) {
        break missingId;
      }

      id = R.id.play_all;
      TextView playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException in this cast.
      return new ActivityMusicCollectBinding((ConstraintLayout) rootView, actionGroup, bottomLine,
          downloadAction, downloadInfo, downloadStatusImage, downloadingContent, playAll, search,
          sort);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_collect_search layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id in a fixed order. The first
 * lookup that returns null leaves the labelled block. The id it was searching for becomes a
 * resource name inside a NullPointerException, so removing or renaming any of these ids in the
 * layout fails at bind time rather than at first use.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.views.SearchEditView;
import com.daltatra.music.R;

public final class ActivityCollectSearchBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; the same object is also published as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView imageBack;

  /**
   * A ConstraintLayout Group, which changes the visibility of all the views it references
   * together.
   */
  @NonNull
  public final Group resultGroup;

  @NonNull
  public final TextView search;

  @NonNull
  public final SearchEditView searchInput;

  @NonNull
  public final TextView searchResult;

  @NonNull
  public final TextView searchTip;

  private ActivityCollectSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout container, @NonNull LinearLayout header,
      @NonNull View headerLine, @NonNull ImageView imageBack, @NonNull Group resultGroup,
      @NonNull TextView search, @NonNull SearchEditView searchInput,
      @NonNull TextView searchResult, @NonNull TextView searchTip) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.container = container;
    this.header = header;
    this.headerLine = headerLine;
    this.imageBack = imageBack;
    this.resultGroup = resultGroup;
    this.search = search;
    this.searchInput = searchInput;
    this.searchResult = searchResult;
    this.searchTip = searchTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent still supplies layout params, and addView
    // below does the attaching. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_collect_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectSearchBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // container is the root cast to ConstraintLayout, not a looked-up child; a root of any other
      // type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_line;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The lookup is generic, so a view with this id that is not a SearchEditView throws
      // ClassCastException at this assignment.
      SearchEditView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_result;
      TextView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_tip;
      TextView searchTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTip == null) {
        break missingId;
      }

      return new ActivityCollectSearchBinding((ConstraintLayout) rootView, bottomLine, container,
          header, headerLine, imageBack, resultGroup, search, searchInput, searchResult, searchTip);
    }
    // Example: if search_tip is the only id missing, every earlier lookup succeeds and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_music_search layout, which holds history, hot, empty and result areas:
 * inflate creates the view tree, and bind resolves sixteen required children by id in declaration
 * order. Each found view goes into a typed local and is then passed to the private constructor,
 * whose parameter order must match the call in bind. The first null lookup ends the sequence and
 * is reported by resource name in a NullPointerException, so the layout must contain every one of
 * these ids.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltatra.library.views.FlowLayout;
import com.daltatra.library.views.SearchEditView;
import com.daltatra.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout activity_music_search.
 */
public final class ActivityMusicSearchBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView historyCheck;

  @NonNull
  public final FlowLayout historyFlow;

  /**
   * historyGroup, emptyGroup, resultGroup and hotGroup are Constraint Groups, each switching the
   * visibility of its referenced views as one unit.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView hintText;

  /**
   * One of three RecyclerView fields, with suggestRecycler and autoInput; each is a distinct view
   * found under its own id.
   */
  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final ViewPager2 resultPager;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final SearchEditView searchInput;

  @NonNull
  public final RecyclerView suggestRecycler;

  /**
   * TabLayout for the results, stored next to resultPager; no link between tab and pager is set
   * here.
   */
  @NonNull
  public final TabLayout searchResultTab;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView autoInput;

  @NonNull
  public final TextView expandHistory;

  @NonNull
  public final Group hotGroup;

  /**
   * Only called from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private ActivityMusicSearchBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextView historyCheck, @NonNull FlowLayout historyFlow, @NonNull Group historyGroup, @NonNull ImageView clearImage, @NonNull Group emptyGroup, @NonNull TextView hintText, @NonNull RecyclerView resultRecycler, @NonNull ViewPager2 resultPager, @NonNull Group resultGroup, @NonNull SearchEditView searchInput, @NonNull RecyclerView suggestRecycler, @NonNull TabLayout searchResultTab, @NonNull TextView titleText, @NonNull RecyclerView autoInput, @NonNull TextView expandHistory, @NonNull Group hotGroup) {
    this.rootView = rootView;
    this.historyCheck = historyCheck;
    this.historyFlow = historyFlow;
    this.historyGroup = historyGroup;
    this.clearImage = clearImage;
    this.emptyGroup = emptyGroup;
    this.hintText = hintText;
    this.resultRecycler = resultRecycler;
    this.resultPager = resultPager;
    this.resultGroup = resultGroup;
    this.searchInput = searchInput;
    this.suggestRecycler = suggestRecycler;
    this.searchResultTab = searchResultTab;
    this.titleText = titleText;
    this.autoInput = autoInput;
    this.expandHistory = expandHistory;
    this.hotGroup = hotGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root with addView only if asked; a null parent with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
    // Keeps the id under search so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.history_check;
      CheckedTextView historyCheck = ViewBindings.findChildViewById(rootView, id);
      if (historyCheck == null) {
        break missingId;
      }

      id = R.id.history_flow;
      // FlowLayout and SearchEditView are project classes; the generic lookup casts on assignment
      // and throws ClassCastException if the view with that id has another type.
      FlowLayout historyFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyFlow == null) {
        break missingId;
      }

      id = R.id.history_group;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: with both hint_text and hot_group absent, the
      // break at hint_text comes first and hot_group is never searched.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.result_recycler;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.result_pager;
      ViewPager2 resultPager = ViewBindings.findChildViewById(rootView, id);
      if (resultPager == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.search_input;
      SearchEditView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.suggest_recycler;
      RecyclerView suggestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestRecycler == null) {
        break missingId;
      }

      id = R.id.search_result_tab;
      TabLayout searchResultTab = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTab == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.auto_input;
      RecyclerView autoInput = ViewBindings.findChildViewById(rootView, id);
      if (autoInput == null) {
        break missingId;
      }

      id = R.id.expand_history;
      TextView expandHistory = ViewBindings.findChildViewById(rootView, id);
      if (expandHistory == null) {
        break missingId;
      }

      id = R.id.hot_group;
      Group hotGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotGroup == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element; other types throw ClassCastException
      // before the binding is built.
      return new ActivityMusicSearchBinding((ConstraintLayout) rootView, historyCheck, historyFlow, historyGroup, clearImage, emptyGroup, hintText, resultRecycler, resultPager, resultGroup, searchInput, suggestRecycler, searchResultTab, titleText, autoInput, expandHistory, hotGroup);
    }
    // Resource name of the first missing id, in package:type/entry form, appended to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

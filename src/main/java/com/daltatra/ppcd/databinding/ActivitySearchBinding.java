/*
 * Binds the sixteen views of a search screen. Among them are a SearchEditView, a FlowLayout of
 * history words, two RecyclerViews, a TabLayout and a ViewPager, plus container views such as a
 * ScrollView and several LinearLayouts. inflate creates the activity_search layout and delegates
 * to bind. bind resolves every child by id and builds the holder only if none is missing. Callers
 * then wire behavior through the public final fields, for example connecting tabLayout with
 * viewPager, which this class itself never does.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;
import com.daltatra.library.views.FlowLayout;
import com.daltatra.library.views.SearchEditView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clearHistoryWordLayout;

  /**
   * Container fields such as this ScrollView and the LinearLayouts let callers show or hide a
   * whole region with one visibility change, whatever it holds.
   */
  @NonNull
  public final ScrollView historyAndHotLayout;

  @NonNull
  public final LinearLayout historyLayoutTitle;

  @NonNull
  public final FlowLayout historyWordLayout;

  @NonNull
  public final RecyclerView hotSearchRecycle;

  @NonNull
  public final TextView hotSearchTitle;

  /**
   * A CheckedTextView, so it carries a checked state that callers can flip with setChecked or
   * toggle.
   */
  @NonNull
  public final CheckedTextView openHistoryWord;

  @NonNull
  public final ImageView searchBackImage;

  @NonNull
  public final SearchEditView searchEdit;

  @NonNull
  public final RecyclerView searchListRecycle;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is known to be
   * non-null and fixed once set.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clearHistoryWordLayout, @NonNull ScrollView historyAndHotLayout,
      @NonNull LinearLayout historyLayoutTitle, @NonNull FlowLayout historyWordLayout,
      @NonNull RecyclerView hotSearchRecycle, @NonNull TextView hotSearchTitle,
      @NonNull CheckedTextView openHistoryWord, @NonNull ImageView searchBackImage,
      @NonNull SearchEditView searchEdit, @NonNull RecyclerView searchListRecycle,
      @NonNull LinearLayout searchResultLayout, @NonNull TextView searchText,
      @NonNull View statusBar, @NonNull TabLayout tabLayout, @NonNull LinearLayout topContent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clearHistoryWordLayout = clearHistoryWordLayout;
    this.historyAndHotLayout = historyAndHotLayout;
    this.historyLayoutTitle = historyLayoutTitle;
    this.historyWordLayout = historyWordLayout;
    this.hotSearchRecycle = hotSearchRecycle;
    this.hotSearchTitle = hotSearchTitle;
    this.openHistoryWord = openHistoryWord;
    this.searchBackImage = searchBackImage;
    this.searchEdit = searchEdit;
    this.searchListRecycle = searchListRecycle;
    this.searchResultLayout = searchResultLayout;
    this.searchText = searchText;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.topContent = topContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. The cast happens in the return after all sixteen lookups, so
   * a wrong root type fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes id first, so a break leaves id naming the view that failed. Lookups run
    // in alphabetical order of id, so if both searchEdit and viewPager are absent, the message
    // names searchEdit.
    missingId: {
      id = R.id.clearHistoryWordLayout;
      LinearLayout clearHistoryWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryWordLayout == null) {
        break missingId;
      }

      id = R.id.historyAndHotLayout;
      ScrollView historyAndHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyAndHotLayout == null) {
        break missingId;
      }

      id = R.id.historyLayoutTitle;
      LinearLayout historyLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyLayoutTitle == null) {
        break missingId;
      }

      id = R.id.historyWordLayout;
      FlowLayout historyWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyWordLayout == null) {
        break missingId;
      }

      id = R.id.hotSearchRecycle;
      RecyclerView hotSearchRecycle = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRecycle == null) {
        break missingId;
      }

      id = R.id.hotSearchTitle;
      TextView hotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      id = R.id.openHistoryWord;
      CheckedTextView openHistoryWord = ViewBindings.findChildViewById(rootView, id);
      if (openHistoryWord == null) {
        break missingId;
      }

      id = R.id.searchBackImage;
      ImageView searchBackImage = ViewBindings.findChildViewById(rootView, id);
      if (searchBackImage == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      SearchEditView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchListRecycle;
      RecyclerView searchListRecycle = ViewBindings.findChildViewById(rootView, id);
      if (searchListRecycle == null) {
        break missingId;
      }

      id = R.id.searchResultLayout;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topContent;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All locals are non-null here because each was checked. They are passed in the same order
      // as the constructor parameters, which follow the field order.
      return new ActivitySearchBinding((LinearLayout) rootView, clearHistoryWordLayout,
          historyAndHotLayout, historyLayoutTitle, historyWordLayout, hotSearchRecycle,
          hotSearchTitle, openHistoryWord, searchBackImage, searchEdit, searchListRecycle,
          searchResultLayout, searchText, statusBar, tabLayout, topContent, viewPager);
    }
    // getResourceName gives the id's full resource name, ending in id/searchEdit when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root has no container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Here parent only supplies layout params, and
    // attachment happens afterwards in one place.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null. The root is
      // added before bind runs, so a missing view still throws after the root was attached.
      parent.addView(root);
    }
    return bind(root);
  }
}

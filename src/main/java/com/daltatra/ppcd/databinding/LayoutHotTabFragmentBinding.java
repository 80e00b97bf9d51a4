/*
 * Binds R.layout.layout_hot_tab_fragment: a LinearLayout root holding a RefreshLayout, a
 * LoadingRecyclerView, a LoadingView, three TextViews and a bottom LinearLayout. inflate creates
 * the view tree and passes its top view to bind. bind resolves all seven children by id before
 * calling the private constructor. Since bind either returns a fully filled instance or throws,
 * callers can read every public field without null checks.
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
import com.daltatra.library.views.LoadingRecyclerView;
import com.daltatra.library.views.LoadingView;
import com.daltatra.library.views.RefreshLayout;

public final class LayoutHotTabFragmentBinding implements ViewBinding {
  /**
   * The same view object that was given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RefreshLayout hotTabRefresh;

  @NonNull
  public final TextView monthlyText;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final LoadingView statusView;

  @NonNull
  public final TextView weeklyText;

  @NonNull
  public final TextView yearText;

  private LayoutHotTabFragmentBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull RefreshLayout hotTabRefresh,
      @NonNull TextView monthlyText, @NonNull LoadingRecyclerView recyclerView,
      @NonNull LoadingView statusView, @NonNull TextView weeklyText, @NonNull TextView yearText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.hotTabRefresh = hotTabRefresh;
    this.monthlyText = monthlyText;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.weeklyText = weeklyText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHotTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated top view instead of the parent, which bind
    // needs; the parent only lends layout params.
    View root = inflater.inflate(R.layout.layout_hot_tab_fragment, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotTabFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // Seven lookups run in a fixed order; if statusView and yearText were both missing, the error
    // would name statusView, because its check comes first and ends the block.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hotTabRefresh;
      RefreshLayout hotTabRefresh = ViewBindings.findChildViewById(rootView, id);
      if (hotTabRefresh == null) {
        break missingId;
      }

      id = R.id.monthlyText;
      TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      LoadingView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.weeklyText;
      TextView weeklyText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all seven children are found.
      return new LayoutHotTabFragmentBinding((LinearLayout) rootView, bottomLayout, hotTabRefresh,
          monthlyText, recyclerView, statusView, weeklyText, yearText);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

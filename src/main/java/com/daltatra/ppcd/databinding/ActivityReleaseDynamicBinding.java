/*
 * Binds a NestedScrollView root to an edit field, a location label, a LoadingRecyclerView, two tag
 * layouts and a tag counter. bind checks each child id in order and throws, naming the first that
 * is missing. The scrollView field is not looked up by id; it is the root itself, so the binding
 * exposes the same object through both getRoot and scrollView.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class ActivityReleaseDynamicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView location;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, as set in bind, so changes through either reference
   * affect one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tagContent;

  @NonNull
  public final LinearLayout tagTitleContent;

  @NonNull
  public final TextView tvTagCount;

  private ActivityReleaseDynamicBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editContent, @NonNull TextView location,
      @NonNull LoadingRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout tagContent, @NonNull LinearLayout tagTitleContent,
      @NonNull TextView tvTagCount) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.location = location;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tagContent = tagContent;
    this.tagTitleContent = tagTitleContent;
    this.tvTagCount = tvTagCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * For example, if recyclerView and tv_tag_count are both absent, the exception names
   * recyclerView because it is checked first.
   */
  @NonNull
  public static ActivityReleaseDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is reused rather than searched for. findChildViewById searches beneath the root,
      // so a lookup by the root's own id would not find it. This cast also fails early with
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tagContent;
      LinearLayout tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tagTitleContent;
      LinearLayout tagTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleContent == null) {
        break missingId;
      }

      // The field tvTagCount is filled from the snake_case id tv_tag_count, so the field name does
      // not match the resource name used in the error message.
      id = R.id.tv_tag_count;
      TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollView; both parameters must
      // receive the same object.
      return new ActivityReleaseDynamicBinding((NestedScrollView) rootView, editContent, location,
          recyclerView, scrollView, tagContent, tagTitleContent, tvTagCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a download-list layout rooted at a LinearLayout and nests a second binding inside it: the
 * editContent child is wrapped in LayoutEditBottomBinding, so its own views are reached through
 * that object. bind resolves downloadAction, downloadingList, editContent and topContent in order.
 * If any is absent, it throws naming the first missing ID.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadAction;

  @NonNull
  public final RecyclerView downloadingList;

  /**
   * Holds the nested binding object rather than a raw view; the underlying view is what bind found
   * under the editContent ID.
   */
  @NonNull
  public final LayoutEditBottomBinding editContent;

  @NonNull
  public final LinearLayout topContent;

  private ActivityDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadAction, @NonNull RecyclerView downloadingList,
      @NonNull LayoutEditBottomBinding editContent, @NonNull LinearLayout topContent) {
    this.rootView = rootView;
    this.downloadAction = downloadAction;
    this.downloadingList = downloadingList;
    this.editContent = editContent;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadAction;
      TextView downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.downloadingList;
      RecyclerView downloadingList = ViewBindings.findChildViewById(rootView, id);
      if (downloadingList == null) {
        break missingId;
      }

      id = R.id.editContent;
      // Looked up as a plain View because its typed children are bound by
      // LayoutEditBottomBinding.bind, not here.
      View editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before topContent is
      // looked up.
      LayoutEditBottomBinding binding_editContent = LayoutEditBottomBinding.bind(editContent);

      id = R.id.topContent;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      // Arguments follow the field order, with the nested binding in place of the raw editContent
      // view.
      return new ActivityDownloadingBinding((LinearLayout) rootView, downloadAction, downloadingList,
          binding_editContent, topContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

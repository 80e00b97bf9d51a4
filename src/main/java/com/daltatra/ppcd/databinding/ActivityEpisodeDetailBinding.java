/*
 * Binds the children of a LinearLayout root: a LoadingRecyclerView, two TextViews and an included
 * layout. The included layout is wrapped in its own LayoutEditBottomBinding, so its inner views
 * are reached through editContent. bind checks each id in a fixed order and throws with the
 * resource name of the first one not found.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class ActivityEpisodeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingRecyclerView detailList;

  @NonNull
  public final TextView downloadAction;

  /**
   * Holds a nested binding, not a view; its root is the view found under R.id.editContent.
   */
  @NonNull
  public final LayoutEditBottomBinding editContent;

  @NonNull
  public final TextView userStorage;

  private ActivityEpisodeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingRecyclerView detailList, @NonNull TextView downloadAction,
      @NonNull LayoutEditBottomBinding editContent, @NonNull TextView userStorage) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.downloadAction = downloadAction;
    this.editContent = editContent;
    this.userStorage = userStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detailList;
      LoadingRecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.downloadAction;
      TextView downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.editContent;
      View editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }
      // The included view is handed to LayoutEditBottomBinding.bind as soon as it is found, before
      // userStorage is looked up. The nested binding is therefore built even when userStorage then
      // turns out to be absent.
      LayoutEditBottomBinding binding_editContent = LayoutEditBottomBinding.bind(editContent);

      id = R.id.userStorage;
      TextView userStorage = ViewBindings.findChildViewById(rootView, id);
      if (userStorage == null) {
        break missingId;
      }

      return new ActivityEpisodeDetailBinding((LinearLayout) rootView, detailList, downloadAction,
          binding_editContent, userStorage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted screen that holds a RecyclerView named shareMachineList, a progress
 * ImageView, three text views and a nested LinearLayout. Only bind is offered, so the caller
 * inflates the layout itself and passes its root in. bind resolves the six children by id and
 * constructs the holder only when all are present. Otherwise it throws, naming the first view it
 * could not find.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityScreenShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noMachineTip;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView searchTip;

  @NonNull
  public final LinearLayout searchTipContent;

  @NonNull
  public final RecyclerView shareMachineList;

  @NonNull
  public final TextView wifiName;

  private ActivityScreenShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noMachineTip, @NonNull ImageView progressImage,
      @NonNull TextView searchTip, @NonNull LinearLayout searchTipContent,
      @NonNull RecyclerView shareMachineList, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.noMachineTip = noMachineTip;
    this.progressImage = progressImage;
    this.searchTip = searchTip;
    this.searchTipContent = searchTipContent;
    this.shareMachineList = shareMachineList;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a LinearLayout, since it is cast after all six lookups succeed. Any
   * other root type throws ClassCastException.
   */
  @NonNull
  public static ActivityScreenShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in alphabetical order of id, so if searchTip and wifiName are both absent the
    // exception names searchTip.
    missingId: {
      id = R.id.noMachineTip;
      TextView noMachineTip = ViewBindings.findChildViewById(rootView, id);
      if (noMachineTip == null) {
        break missingId;
      }

      id = R.id.progressImage;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.searchTip;
      TextView searchTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTip == null) {
        break missingId;
      }

      id = R.id.searchTipContent;
      LinearLayout searchTipContent = ViewBindings.findChildViewById(rootView, id);
      if (searchTipContent == null) {
        break missingId;
      }

      id = R.id.shareMachineList;
      RecyclerView shareMachineList = ViewBindings.findChildViewById(rootView, id);
      if (shareMachineList == null) {
        break missingId;
      }

      id = R.id.wifiName;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      return new ActivityScreenShareBinding((LinearLayout) rootView, noMachineTip, progressImage,
          searchTip, searchTipContent, shareMachineList, wifiName);
    }
    // Only reached by a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

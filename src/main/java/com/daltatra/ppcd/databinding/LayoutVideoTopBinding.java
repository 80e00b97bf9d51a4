/*
 * Wraps an already-inflated top bar view tree whose root is a LinearLayout, and exposes its back,
 * battery, option, share, upload and title views as typed fields. Only bind is offered, so the
 * caller inflates the layout elsewhere and passes its root in. bind looks up each child by
 * resource id and either returns a fully populated binding or throws, naming the first id it could
 * not find. The root is kept twice: privately for getRoot and publicly as rootContainer.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.video.view.BatteryView;

public final class LayoutVideoTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView screenOption;

  @NonNull
  public final ImageView screenShare;

  @NonNull
  public final ImageView screenUpload;

  @NonNull
  public final TextView title;

  private LayoutVideoTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer,
      @NonNull ImageView back, @NonNull BatteryView batteryView, @NonNull LinearLayout layoutTop,
      @NonNull ImageView screenOption, @NonNull ImageView screenShare,
      @NonNull ImageView screenUpload, @NonNull TextView title) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.back = back;
    this.batteryView = batteryView;
    this.layoutTop = layoutTop;
    this.screenOption = screenOption;
    this.screenShare = screenShare;
    this.screenUpload = screenUpload;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoTopBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every lookup breaks out of this labelled block on null. The block returns only when all
    // views are found, so the code after it runs only on failure.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.screenOption;
      ImageView screenOption = ViewBindings.findChildViewById(rootView, id);
      if (screenOption == null) {
        break missingId;
      }

      id = R.id.screenShare;
      ImageView screenShare = ViewBindings.findChildViewById(rootView, id);
      if (screenShare == null) {
        break missingId;
      }

      id = R.id.screenUpload;
      ImageView screenUpload = ViewBindings.findChildViewById(rootView, id);
      if (screenUpload == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from androidx.media's R class rather than the
      // app's, so the title view is found only if the layout uses that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; no missing-view
      // message is produced in that case.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new LayoutVideoTopBinding((LinearLayout) rootView, rootContainer, back, batteryView,
          layoutTop, screenOption, screenShare, screenUpload, title);
    }
    // Converts the numeric id to its resource name, of the form package:type/entry, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

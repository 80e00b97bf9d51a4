/*
 * Inflates or binds the video settings panel. Its LinearLayout root holds two SwitchCompat toggles
 * (autoPlay and skipState), the download and shareScreen text views and the skipTail row. Both
 * inflate overloads end in bind, which looks up these five children in order. bind either returns
 * a holder with all of them or throws NullPointerException naming the first missing ID.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoPlay;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView shareScreen;

  @NonNull
  public final SwitchCompat skipState;

  @NonNull
  public final RelativeLayout skipTail;

  private LayoutVideoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoPlay, @NonNull TextView download, @NonNull TextView shareScreen,
      @NonNull SwitchCompat skipState, @NonNull RelativeLayout skipTail) {
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.download = download;
    this.shareScreen = shareScreen;
    this.skipState = skipState;
    this.skipTail = skipTail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id holds the ID of the lookup in progress, so the error path below can name it. For example,
    // a layout that has autoPlay, download and shareScreen but lacks skipState fails with id set
    // to R.id.skipState.
    missingId: {
      id = R.id.autoPlay;
      SwitchCompat autoPlay = ViewBindings.findChildViewById(rootView, id);
      if (autoPlay == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.shareScreen;
      TextView shareScreen = ViewBindings.findChildViewById(rootView, id);
      if (shareScreen == null) {
        break missingId;
      }

      id = R.id.skipState;
      SwitchCompat skipState = ViewBindings.findChildViewById(rootView, id);
      if (skipState == null) {
        break missingId;
      }

      id = R.id.skipTail;
      RelativeLayout skipTail = ViewBindings.findChildViewById(rootView, id);
      if (skipTail == null) {
        break missingId;
      }

      return new LayoutVideoSettingBinding((LinearLayout) rootView, autoPlay, download, shareScreen,
          skipState, skipTail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root itself for bind to cast.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

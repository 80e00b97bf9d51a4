/*
 * Holds direct references to five SwitchCompat controls found under a LinearLayout root, so
 * callers can read and toggle them without repeated id lookups. The static bind walks the tree
 * once per id in a fixed order and either builds the object through the private constructor or
 * throws, naming the first id it could not find.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * The constructor is private, so bind is the only way to get an instance; because every field is
 * final and filled there, a held binding always has all five switches.
 */
public final class ActivityPlayAndDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoDownloadNoWifi;

  @NonNull
  public final SwitchCompat autoPlayNoWifi;

  @NonNull
  public final SwitchCompat autoUploadNoWifi;

  @NonNull
  public final SwitchCompat switchAutoPlayNext;

  @NonNull
  public final SwitchCompat switchAutoSkip;

  private ActivityPlayAndDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoDownloadNoWifi, @NonNull SwitchCompat autoPlayNoWifi,
      @NonNull SwitchCompat autoUploadNoWifi, @NonNull SwitchCompat switchAutoPlayNext,
      @NonNull SwitchCompat switchAutoSkip) {
    this.rootView = rootView;
    this.autoDownloadNoWifi = autoDownloadNoWifi;
    this.autoPlayNoWifi = autoPlayNoWifi;
    this.autoUploadNoWifi = autoUploadNoWifi;
    this.switchAutoPlayNext = switchAutoPlayNext;
    this.switchAutoSkip = switchAutoSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is autoDownloadNoWifi, autoPlayNoWifi, autoUploadNoWifi, switchAutoPlayNext,
   * switchAutoSkip. For example, if the first and third are both absent, the message names only
   * autoDownloadNoWifi. The generic findChildViewById result is cast to SwitchCompat on
   * assignment, so a view with the right id but another type fails with ClassCastException.
   */
  @NonNull
  public static ActivityPlayAndDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.autoDownloadNoWifi;
      SwitchCompat autoDownloadNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadNoWifi == null) {
        break missingId;
      }

      id = R.id.autoPlayNoWifi;
      SwitchCompat autoPlayNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNoWifi == null) {
        break missingId;
      }

      id = R.id.autoUploadNoWifi;
      SwitchCompat autoUploadNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (autoUploadNoWifi == null) {
        break missingId;
      }

      id = R.id.switchAutoPlayNext;
      SwitchCompat switchAutoPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlayNext == null) {
        break missingId;
      }

      id = R.id.switchAutoSkip;
      SwitchCompat switchAutoSkip = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSkip == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view message.
      return new ActivityPlayAndDownloadBinding((LinearLayout) rootView, autoDownloadNoWifi,
          autoPlayNoWifi, autoUploadNoWifi, switchAutoPlayNext, switchAutoSkip);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // package, type and entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

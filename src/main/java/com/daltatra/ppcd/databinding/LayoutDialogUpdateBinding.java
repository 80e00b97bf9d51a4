/*
 * Binds the layout_dialog_update layout, a FrameLayout root, to eleven typed child views: two
 * LinearLayouts, a ProgressBar, two plain Views and six TextViews. inflate produces the root and
 * passes it to bind. bind resolves each child by id in declaration order and either returns a
 * fully populated instance or throws, naming the first id it could not find. Callers keep the
 * returned object and reach the views through its public final fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout downloadContent;

  /**
   * Looked up under R.id.downloading, not an id that matches this field's name, so a missing-view
   * error for this field reports downloading.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup; the same
   * holds for verticalLine.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateVersion;

  @NonNull
  public final TextView updateWifiTips;

  @NonNull
  public final View verticalLine;

  /**
   * The constructor is private, so bind is the only place in this class that creates an instance,
   * and it passes views only after each has been found non-null.
   */
  private LayoutDialogUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout downloadContent,
      @NonNull ProgressBar downloadProgress, @NonNull View horizontalLine,
      @NonNull TextView leftButton, @NonNull TextView progressText, @NonNull TextView rightButton,
      @NonNull TextView updateInfo, @NonNull TextView updateVersion,
      @NonNull TextView updateWifiTips, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.downloadContent = downloadContent;
    this.downloadProgress = downloadProgress;
    this.horizontalLine = horizontalLine;
    this.leftButton = leftButton;
    this.progressText = progressText;
    this.rightButton = rightButton;
    this.updateInfo = updateInfo;
    this.updateVersion = updateVersion;
    this.updateWifiTips = updateWifiTips;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached nowhere; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent; the later addView gives the same attachment while bind still sees the right view.
    View root = inflater.inflate(R.layout.layout_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is written before every lookup, so when any lookup breaks out, the code
    // after the block knows exactly which id failed; the checks run in declaration order and stop
    // at the first gap.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.downloadContent;
      LinearLayout downloadContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadContent == null) {
        break missingId;
      }

      id = R.id.downloading;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.leftButton;
      // findChildViewById is generic, so if the view under this id is not a TextView, the implicit
      // cast on assignment throws ClassCastException instead of reaching the missing-view path.
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.updateInfo;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.updateVersion;
      TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.updateWifiTips;
      TextView updateWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (updateWifiTips == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new LayoutDialogUpdateBinding((FrameLayout) rootView, bottomLayout, downloadContent,
          downloadProgress, horizontalLine, leftButton, progressText, rightButton, updateInfo,
          updateVersion, updateWifiTips, verticalLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // for example reporting downloading rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

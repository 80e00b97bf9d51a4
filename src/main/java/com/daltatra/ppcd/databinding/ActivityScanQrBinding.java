/*
 * Binds the views of a QR scanning screen: a camera PreviewView, a ViewfinderView overlay, a
 * ScanResultPointView, a title Group with a back image and two text views, and a plain status-bar
 * View. inflate builds the layout and hands its root to bind. bind can also be called on a root
 * inflated elsewhere. bind resolves all eight children by id and builds the holder only if every
 * one exists. The resulting fields are final and non-null for the life of the binding.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.barcode_scan.view.ScanResultPointView;
import com.daltatra.barcode_scan.view.ViewfinderView;

public final class ActivityScanQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ScanResultPointView resultPointView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull PreviewView previewView, @NonNull ScanResultPointView resultPointView,
      @NonNull View statusBarView, @NonNull Group titleGroup, @NonNull TextView tvScanTip,
      @NonNull TextView tvTitle, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.previewView = previewView;
    this.resultPointView = resultPointView;
    this.statusBarView = statusBarView;
    this.titleGroup = titleGroup;
    this.tvScanTip = tvScanTip;
    this.tvTitle = tvTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Resource ids here are snake_case while fields are camelCase, and backImage comes from
      // iv_back, so search the layout by the id in each lookup, not by the field name.
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.result_point_view;
      ScanResultPointView resultPointView = ViewBindings.findChildViewById(rootView, id);
      if (resultPointView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_group;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityScanQrBinding((ConstraintLayout) rootView, backImage, previewView,
          resultPointView, statusBarView, titleGroup, tvScanTip, tvTitle, viewfinderView);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays detached until the
    // caller adds it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build layout params
    // for the root without adding it. addView below then sees a root that has no parent yet.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

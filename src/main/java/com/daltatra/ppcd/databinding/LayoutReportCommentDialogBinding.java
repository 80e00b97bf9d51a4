/*
 * Inflates or wraps layout_report_comment_dialog and exposes its reasonList RecyclerView and
 * report Button as fields. Both inflate overloads end in bind, which finds each child by id and
 * only then calls the private constructor. The root LinearLayout is stored twice, as rootView and
 * as container.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutReportCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final Button report;

  private LayoutReportCommentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView reasonList,
      @NonNull Button report) {
    this.rootView = rootView;
    this.container = container;
    this.reasonList = reasonList;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent for the root's layout params; attachment,
    // when asked for, is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_report_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportCommentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container field is the root itself, so this cast throws ClassCastException before any
      // lookup when the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Checks run in field order, so with both children absent the message names reasonList, not
      // report.
      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new LayoutReportCommentDialogBinding((LinearLayout) rootView, container, reasonList,
          report);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

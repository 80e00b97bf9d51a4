/*
 * Inflates or wraps layout_report_dialog and gives typed access to its message text, reason list
 * and report button. The one-argument inflate forwards with no parent, and the three-argument form
 * inflates and may attach. Both end in bind, which resolves each child by id and builds the
 * binding through the private constructor only when all of them are present.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root cast.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final Button report;

  private LayoutReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView message,
      @NonNull RecyclerView reasonList, @NonNull Button report) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.reasonList = reasonList;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflater applies no parent layout params to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.message;
      // findChildViewById searches the root's children, so a match on the root's own id is not
      // returned here.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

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

      return new LayoutReportDialogBinding((LinearLayout) rootView, container, message, reasonList,
          report);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.reasonList when
    // message was found but reasonList was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

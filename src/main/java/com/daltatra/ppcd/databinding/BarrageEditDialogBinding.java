/*
 * Wraps the barrage_edit_dialog layout: a LinearLayout root holding an EditText, a send TextView
 * and a word-count TextView. inflate builds the tree and passes it to bind, which looks up the
 * three children in that order and returns the binding only when all of them exist.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class BarrageEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText barrageEdit;

  @NonNull
  public final TextView barrageSend;

  @NonNull
  public final TextView barrageWordNumb;

  /**
   * Private, so bind is the only factory, and it calls this only after all three children are
   * found.
   */
  private BarrageEditDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText barrageEdit,
      @NonNull TextView barrageSend, @NonNull TextView barrageWordNumb) {
    this.rootView = rootView;
    this.barrageEdit = barrageEdit;
    this.barrageSend = barrageSend;
    this.barrageWordNumb = barrageWordNumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrageEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView afterwards, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.barrage_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageEditDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the first missing child;
    // for example, if barrageSend is absent, barrageWordNumb is never looked up.
    missingId: {
      id = R.id.barrageEdit;
      EditText barrageEdit = ViewBindings.findChildViewById(rootView, id);
      if (barrageEdit == null) {
        break missingId;
      }

      id = R.id.barrageSend;
      TextView barrageSend = ViewBindings.findChildViewById(rootView, id);
      if (barrageSend == null) {
        break missingId;
      }

      id = R.id.barrageWordNumb;
      TextView barrageWordNumb = ViewBindings.findChildViewById(rootView, id);
      if (barrageWordNumb == null) {
        break missingId;
      }

      return new BarrageEditDialogBinding((LinearLayout) rootView, barrageEdit, barrageSend,
          barrageWordNumb);
    }
    // Converts the failing int id to its full resource name, for example ending in id/barrageSend,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of the tip dialog layout: the title, the message, a
 * button bar, a divider, and the negative and positive buttons. inflate creates the layout and
 * hands its root to bind. bind checks the ids in a fixed order and throws on the first one not
 * found, so a binding exists only when all six views are present.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

/**
 * Binds the views of R.layout.layout_tip_dialog. The root is a LinearLayout.
 */
public final class LayoutTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private LayoutTipDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull View buttonDivider, @NonNull TextView dialogTitle, @NonNull TextView messageText,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonDivider = buttonDivider;
    this.dialogTitle = dialogTitle;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, with id left holding the id
    // that failed.
    missingId: {
      id = R.id.buttonBar;
      // findChildViewById searches below rootView, so each view may sit at any depth of the
      // layout.
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonDivider;
      // Typed only as View, so the divider may be any kind of view.
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast expects the given view to be the layout's LinearLayout root.
      return new LayoutTipDialogBinding((LinearLayout) rootView, buttonBar, buttonDivider,
          dialogTitle, messageText, negativeButton, positiveButton);
    }
    // The message names the first id not found, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

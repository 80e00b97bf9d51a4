/*
 * Binds a LinearLayout root to two edit fields, two image views paired with them by name, an error
 * label and an action text view. bind checks the six ids in order and throws, naming the first
 * missing one; otherwise it passes all six, plus the cast root, to the private constructor. The
 * fields never change after construction.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * editOne and editTwo share a type, and so do lookPasswordOne and lookPasswordTwo. The names tie
   * each image to its field, but nothing in this binding links them; callers must keep the
   * pairing.
   */
  @NonNull
  public final EditText editOne;

  @NonNull
  public final EditText editTwo;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView lookPasswordOne;

  @NonNull
  public final ImageView lookPasswordTwo;

  @NonNull
  public final TextView resetPassword;

  /**
   * Same-typed neighbours, editOne and editTwo, and the two image views, can be swapped in the
   * call without a compile error, so argument order must follow the parameter list exactly.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText editOne,
      @NonNull EditText editTwo, @NonNull TextView errorTips, @NonNull ImageView lookPasswordOne,
      @NonNull ImageView lookPasswordTwo, @NonNull TextView resetPassword) {
    this.rootView = rootView;
    this.editOne = editOne;
    this.editTwo = editTwo;
    this.errorTips = errorTips;
    this.lookPasswordOne = lookPasswordOne;
    this.lookPasswordTwo = lookPasswordTwo;
    this.resetPassword = resetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if lookPasswordOne and resetPassword are both absent, the message names
   * lookPasswordOne, the fourth id, before resetPassword, the sixth, is ever tried.
   */
  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.editOne;
      EditText editOne = ViewBindings.findChildViewById(rootView, id);
      if (editOne == null) {
        break missingId;
      }

      id = R.id.editTwo;
      EditText editTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTwo == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      // The assignment casts the found view to ImageView; a view of another type under this id
      // fails with ClassCastException.
      id = R.id.lookPasswordOne;
      ImageView lookPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (lookPasswordOne == null) {
        break missingId;
      }

      id = R.id.lookPasswordTwo;
      ImageView lookPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (lookPasswordTwo == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type fails with ClassCastException
      // rather than the missing-view message.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, editOne, editTwo, errorTips,
          lookPasswordOne, lookPasswordTwo, resetPassword);
    }
    // id holds the id whose lookup returned null, because each break happens right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

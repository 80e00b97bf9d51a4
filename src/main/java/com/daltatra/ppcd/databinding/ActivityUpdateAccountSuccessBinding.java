/*
 * Binds an account update result layout: a LinearLayout root and three required TextViews, which
 * bind looks up in a fixed order, throwing on the first one not found.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityUpdateAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView updateAccount;

  @NonNull
  public final TextView updateAccountSuccess;

  /**
   * Called only from bind, after each TextView lookup has returned non-null.
   */
  private ActivityUpdateAccountSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sure, @NonNull TextView updateAccount,
      @NonNull TextView updateAccountSuccess) {
    this.rootView = rootView;
    this.sure = sure;
    this.updateAccount = updateAccount;
    this.updateAccountSuccess = updateAccountSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAccountSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The three lookups differ only by id and all three targets are TextViews, so the id
      // assigned here is what tells a failed lookup apart in the message.
      TextView sure = ViewBindings.findChildViewById(rootView, id = R.id.sure);
      if (sure == null) {
        break missingId;
      }

      TextView updateAccount = ViewBindings.findChildViewById(rootView, id = R.id.updateAccount);
      if (updateAccount == null) {
        break missingId;
      }

      TextView updateAccountSuccess = ViewBindings.findChildViewById(rootView, id = R.id.updateAccountSuccess);
      if (updateAccountSuccess == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException before a
      // binding exists.
      return new ActivityUpdateAccountSuccessBinding((LinearLayout) rootView, sure, updateAccount,
          updateAccountSuccess);
    }
    // Example: if only updateAccountSuccess is absent, both earlier lookups pass and the message
    // carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

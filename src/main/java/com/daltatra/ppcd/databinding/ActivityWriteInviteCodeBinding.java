/*
 * Binds an already inflated invite code screen rooted at a FrameLayout: an EditText for the code,
 * a TextView named sureClick, and two LinearLayout sections, writeLayout and noWriteLayout. No
 * inflate is offered, so callers pass an inflated root to bind. bind finds all four children or
 * throws.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityWriteInviteCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final LinearLayout noWriteLayout;

  @NonNull
  public final TextView sureClick;

  @NonNull
  public final LinearLayout writeLayout;

  /**
   * Private, so instances come only from bind once all four children are found.
   */
  private ActivityWriteInviteCodeBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inviteCode, @NonNull LinearLayout noWriteLayout,
      @NonNull TextView sureClick, @NonNull LinearLayout writeLayout) {
    this.rootView = rootView;
    this.inviteCode = inviteCode;
    this.noWriteLayout = noWriteLayout;
    this.sureClick = sureClick;
    this.writeLayout = writeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteInviteCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the view being looked up, so a failed lookup leaves the block with that id. The
    // root cast to FrameLayout happens only after all four lookups pass.
    missingId: {
      id = R.id.inviteCode;
      EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.noWriteLayout;
      LinearLayout noWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWriteLayout == null) {
        break missingId;
      }

      id = R.id.sureClick;
      TextView sureClick = ViewBindings.findChildViewById(rootView, id);
      if (sureClick == null) {
        break missingId;
      }

      id = R.id.writeLayout;
      LinearLayout writeLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeLayout == null) {
        break missingId;
      }

      return new ActivityWriteInviteCodeBinding((FrameLayout) rootView, inviteCode, noWriteLayout,
          sureClick, writeLayout);
    }
    // getResourceName yields the full id name, for example ending in id/inviteCode, used in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

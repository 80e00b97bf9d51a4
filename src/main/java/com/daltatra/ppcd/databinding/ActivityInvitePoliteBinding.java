/*
 * Binds the views of an invite screen whose root is a NestedScrollView. bind looks up six required
 * child views by id and stops at the first one that is absent. If all are found, it builds an
 * instance that holds the root and each view as a final field. The class offers only bind, so the
 * caller must inflate the layout first, and getRoot returns that same root object.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityInvitePoliteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resultEmpty;

  @NonNull
  public final LinearLayout resultTitle;

  @NonNull
  public final TextView rulesText;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views that have
   * already passed its null checks.
   */
  private ActivityInvitePoliteBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView copyText, @NonNull TextView inviteCode,
      @NonNull RecyclerView recyclerView, @NonNull TextView resultEmpty,
      @NonNull LinearLayout resultTitle, @NonNull TextView rulesText) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.inviteCode = inviteCode;
    this.recyclerView = recyclerView;
    this.resultEmpty = resultEmpty;
    this.resultTitle = resultTitle;
    this.rulesText = rulesText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePoliteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several ids are absent the exception names the first
    // one, for example copyText ahead of rulesText.
    missingId: {
      id = R.id.copyText;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultEmpty;
      TextView resultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (resultEmpty == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LinearLayout resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.rulesText;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a NestedScrollView. Any other root class fails
      // here with ClassCastException, and only after all six lookups have succeeded.
      return new ActivityInvitePoliteBinding((NestedScrollView) rootView, copyText, inviteCode,
          recyclerView, resultEmpty, resultTitle, rulesText);
    }
    // The id left in id is the one whose lookup failed, turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

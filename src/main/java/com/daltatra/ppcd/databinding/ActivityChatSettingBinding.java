/*
 * Gives a chat-settings layout rooted at a LinearLayout typed access to five child views: three
 * TextViews, a SwitchCompat and an ImageView. bind checks each child ID in order and jumps out of
 * the labeled block at the first absent one, so the thrown exception can name it. When all are
 * present it builds the immutable binding, whose getRoot returns the root passed in.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBlackList;

  @NonNull
  public final TextView complaint;

  @NonNull
  public final SwitchCompat forbiddenMessage;

  @NonNull
  public final ImageView upperLogo;

  @NonNull
  public final TextView upperName;

  private ActivityChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addBlackList, @NonNull TextView complaint,
      @NonNull SwitchCompat forbiddenMessage, @NonNull ImageView upperLogo,
      @NonNull TextView upperName) {
    this.rootView = rootView;
    this.addBlackList = addBlackList;
    this.complaint = complaint;
    this.forbiddenMessage = forbiddenMessage;
    this.upperLogo = upperLogo;
    this.upperName = upperName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addBlackList;
      TextView addBlackList = ViewBindings.findChildViewById(rootView, id);
      if (addBlackList == null) {
        break missingId;
      }

      id = R.id.complaint;
      TextView complaint = ViewBindings.findChildViewById(rootView, id);
      if (complaint == null) {
        break missingId;
      }

      id = R.id.forbiddenMessage;
      // The generic lookup result is cast to SwitchCompat at this assignment. A view with this ID
      // but of another class fails with ClassCastException, not through the missing-ID path.
      SwitchCompat forbiddenMessage = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenMessage == null) {
        break missingId;
      }

      id = R.id.upperLogo;
      ImageView upperLogo = ViewBindings.findChildViewById(rootView, id);
      if (upperLogo == null) {
        break missingId;
      }

      id = R.id.upperName;
      TextView upperName = ViewBindings.findChildViewById(rootView, id);
      if (upperName == null) {
        break missingId;
      }

      // The five views were resolved in the order addBlackList, complaint, forbiddenMessage,
      // upperLogo, upperName, and the constructor takes them in that same order after the root.
      return new ActivityChatSettingBinding((LinearLayout) rootView, addBlackList, complaint,
          forbiddenMessage, upperLogo, upperName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an album-creation layout rooted at a LinearLayout to two EditTexts and a TextView, located
 * by ID below the root. bind checks editInfo, editTitle and sureCreate in that order and throws
 * NullPointerException naming the first that is absent. Otherwise it constructs the binding, which
 * only stores the views and returns the root from getRoot.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityCreateAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInfo;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final TextView sureCreate;

  private ActivityCreateAlbumBinding(@NonNull LinearLayout rootView, @NonNull EditText editInfo,
      @NonNull EditText editTitle, @NonNull TextView sureCreate) {
    this.rootView = rootView;
    this.editInfo = editInfo;
    this.editTitle = editTitle;
    this.sureCreate = sureCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editInfo;
      EditText editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      // This is the last required view. Reaching it means both EditTexts resolved, so a failure
      // here reports sureCreate alone.
      id = R.id.sureCreate;
      TextView sureCreate = ViewBindings.findChildViewById(rootView, id);
      if (sureCreate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only on this success path.
      return new ActivityCreateAlbumBinding((LinearLayout) rootView, editInfo, editTitle,
          sureCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

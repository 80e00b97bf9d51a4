/*
 * Binds the system message details layout, a ScrollView root holding one required TextView, and
 * fails at once if that TextView cannot be found.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivitySystemMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contentText;

  private ActivitySystemMessageDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The id is assigned inside the call, so it is already set if the lookup returns null and
      // the block is left.
      TextView contentText = ViewBindings.findChildViewById(rootView, id = R.id.contentText);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ScrollView.
      return new ActivitySystemMessageDetailsBinding((ScrollView) rootView, contentText);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

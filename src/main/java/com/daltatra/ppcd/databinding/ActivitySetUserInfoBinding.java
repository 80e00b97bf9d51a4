/*
 * Binds the three required children of a LinearLayout-rooted screen: an EditText and two
 * TextViews. bind looks each one up below the given root and returns a populated instance, or
 * throws NullPointerException naming the first id it cannot find. No inflate method is offered, so
 * the caller must supply an already inflated root.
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

public final class ActivitySetUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textTips;

  private ActivitySetUserInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView textCount, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.editText = editText;
    this.textCount = textCount;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textTips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other type fails here with
      // ClassCastException, after all three lookups have passed.
      return new ActivitySetUserInfoBinding((LinearLayout) rootView, editText, textCount,
          textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

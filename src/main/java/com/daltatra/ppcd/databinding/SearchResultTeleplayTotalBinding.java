/*
 * Inflates a layout with a FrameLayout root and binds an ImageView and a TextView found by id.
 * inflate delegates to bind, which checks isNew first and then searchResultTotalText, throwing on
 * the first absent one, so a built binding always has both fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class SearchResultTeleplayTotalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final TextView searchResultTotalText;

  private SearchResultTeleplayTotalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView isNew, @NonNull TextView searchResultTotalText) {
    this.rootView = rootView;
    this.isNew = isNew;
    this.searchResultTotalText = searchResultTotalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultTeleplayTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent supply layout params only; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.search_result_teleplay_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultTeleplayTotalBinding bind(@NonNull View rootView) {
    // Records the id under check; if isNew exists but searchResultTotalText does not, the
    // exception message ends with searchResultTotalText's resource name.
    int id;
    missingId: {
      id = R.id.isNew;
      ImageView isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.searchResultTotalText;
      TextView searchResultTotalText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTotalText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is some other type.
      return new SearchResultTeleplayTotalBinding((FrameLayout) rootView, isNew,
          searchResultTotalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

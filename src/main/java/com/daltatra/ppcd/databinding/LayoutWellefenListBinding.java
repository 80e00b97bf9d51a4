/*
 * Inflates or binds layout_wellefen_list and exposes its RecyclerView as wellefenList. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates
 * detached, optionally attaches, and calls bind.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * The root LinearLayout doubles as listLayout, so only wellefenList is looked up.
 */
public final class LayoutWellefenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wellefenList;

  @NonNull
  public final LinearLayout listLayout;

  private LayoutWellefenListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView wellefenList,
      @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.wellefenList = wellefenList;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWellefenListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied, and the caller
    // adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWellefenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wellefen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWellefenListBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing-id report uses R.id.wellefenList directly rather than a
    // labeled block and a shared id variable.
    RecyclerView wellefenList = ViewBindings.findChildViewById(rootView, R.id.wellefenList);
    if (wellefenList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wellefenList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException when the root is not a LinearLayout. listLayout and
    // rootView end up as the same object, so changes made through either field touch one view.
    LinearLayout listLayout = (LinearLayout) rootView;

    return new LayoutWellefenListBinding((LinearLayout) rootView, wellefenList,
        listLayout);
  }
}

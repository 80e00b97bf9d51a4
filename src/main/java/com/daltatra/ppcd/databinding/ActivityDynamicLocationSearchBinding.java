/*
 * Binds a location-search layout rooted at a LinearLayout: a back image, a search EditText and
 * TextView, a result RecyclerView, a noLocation TextView and a LoadingView. It can either inflate
 * the layout or bind an existing tree. Inflation always ends in bind, which checks the six child
 * IDs in order. bind throws naming the first absent one, or else builds a binding holding all of
 * them.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingView;

public final class ActivityDynamicLocationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchBackImage;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final LoadingView statusView;

  private ActivityDynamicLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noLocation, @NonNull RecyclerView recyclerView,
      @NonNull ImageView searchBackImage, @NonNull EditText searchEdit, @NonNull TextView searchText,
      @NonNull LoadingView statusView) {
    this.rootView = rootView;
    this.noLocation = noLocation;
    this.recyclerView = recyclerView;
    this.searchBackImage = searchBackImage;
    this.searchEdit = searchEdit;
    this.searchText = searchText;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so the caller decides how
   * the returned root is attached.
   */
  @NonNull
  public static ActivityDynamicLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. This way bind
    // receives the inflated root rather than the parent, which inflate would return if it
    // attached.
    View root = inflater.inflate(R.layout.activity_dynamic_location_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noLocation;
      TextView noLocation = ViewBindings.findChildViewById(rootView, id);
      if (noLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBackImage;
      ImageView searchBackImage = ViewBindings.findChildViewById(rootView, id);
      if (searchBackImage == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // statusView is checked last, so a tree missing only the LoadingView passes five lookups
      // before failing with statusView in the message.
      id = R.id.statusView;
      LoadingView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all six children resolved.
      return new ActivityDynamicLocationSearchBinding((LinearLayout) rootView, noLocation,
          recyclerView, searchBackImage, searchEdit, searchText, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

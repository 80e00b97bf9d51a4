/*
 * Binds a LinearLayout root whose one required child is a RecyclerView with id anthologyRecycle,
 * and throws NullPointerException naming that id when it is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutAnthologyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView anthologyRecycle;

  private LayoutAnthologyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView anthologyRecycle) {
    this.rootView = rootView;
    this.anthologyRecycle = anthologyRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnthologyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anthologyRecycle;
      RecyclerView anthologyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (anthologyRecycle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive this layout's own LinearLayout root;
      // any other root class fails with ClassCastException.
      return new LayoutAnthologyFragmentBinding((LinearLayout) rootView, anthologyRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a RelativeLayout-rooted item with two TextViews. inflate creates the view,
 * optionally attaches it, and then hands it to bind. bind finds both text views by ID and throws
 * naming the first one missing.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ItemSignCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView day;

  @NonNull
  public final RelativeLayout layout;

  private ItemSignCoinBinding(@NonNull RelativeLayout rootView, @NonNull TextView coin,
      @NonNull TextView day, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.coin = coin;
    this.day = day;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attachment happens through addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCoinBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried so that the failure path can report it.
    int id;
    missingId: {
      id = R.id.itemCoin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.itemDay;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // layout is the root itself, cast after both lookups succeed, so the layout field and
      // getRoot refer to the same view.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ItemSignCoinBinding((RelativeLayout) rootView, coin, day, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

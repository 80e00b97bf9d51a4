/*
 * Binds a layout whose root is a ViewPager2Container holding a ViewPager2 under the id pager.
 * inflate creates the tree and hands it to bind. bind must find that child before it builds the
 * holder; otherwise it throws naming the id.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltatra.music.R;
import com.daltatra.music.widget.ViewPager2Container;

/**
 * Binding for layout layout_guess_like_pager.
 */
public final class LayoutGuessLikePagerBinding implements ViewBinding {
  /**
   * Typed as ViewPager2Container, so bind casts the root to that class, and any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ViewPager2Container rootView;

  @NonNull
  public final ViewPager2 pager;

  private LayoutGuessLikePagerBinding(@NonNull ViewPager2Container rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager2Container getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessLikePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessLikePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guess_like_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessLikePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      // findChildViewById returns null when no matching child exists, which sends control out of
      // the labeled block to the error path.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new LayoutGuessLikePagerBinding((ViewPager2Container) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

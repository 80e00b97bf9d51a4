/*
 * Binds a layout that pairs a Banner with an indicator made of a LinearLayout and a TextView, all
 * under a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves the three children by id in turn and either returns the filled holder or throws for the
 * first missing one.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;
import com.youth.banner.Banner;

/**
 * Binding for layout layout_full_banner.
 */
public final class LayoutFullBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView indicatorText;

  private LayoutFullBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull LinearLayout indicatorLayout, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorLayout = indicatorLayout;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent, while the
    // addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.layout_full_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id that
    // failed. For instance, a missing indicator_text with the other two present yields a message
    // naming indicator_text.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      // All three views have been found at this point; the root cast expects a ConstraintLayout.
      return new LayoutFullBannerBinding((ConstraintLayout) rootView, banner, indicatorLayout, indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout holding a Banner and a TextView named text. The root is kept as a plain View, so
 * bind performs no cast and accepts any root type that contains both ids.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

import com.youth.banner.Banner;

public final class LayoutBannerViewBinding implements ViewBinding {
  /**
   * These fields are not final, so they can be reassigned after bind; getRoot returns whatever
   * rootView holds at that time.
   */
  @NonNull
  private View rootView;

  @NonNull
  public Banner banner;

  @NonNull
  public TextView text;

  private LayoutBannerViewBinding(@NonNull View rootView, @NonNull Banner banner, @NonNull TextView text) {
    this.rootView = rootView;
    this.banner = banner;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // banner is looked up first, so R.id.text is reported only when banner was found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is passed through unchanged as a View, so no ClassCastException can arise here.
      return new LayoutBannerViewBinding(rootView, banner, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

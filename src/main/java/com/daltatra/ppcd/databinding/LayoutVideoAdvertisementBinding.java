/*
 * Binds a FrameLayout layout that holds a close TextView and an ImageView, and also exposes the
 * root itself as adContainer. bind checks the two child ids and throws an exception naming the
 * first one that is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoAdvertisementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView closeAd;

  @NonNull
  public final ImageView imageAdvert;

  private LayoutVideoAdvertisementBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView closeAd, @NonNull ImageView imageAdvert) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeAd = closeAd;
    this.imageAdvert = imageAdvert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here: the root is reused as adContainer, so adContainer and getRoot()
      // return the same FrameLayout. This cast runs before any id is searched, so a root that is
      // not a FrameLayout throws ClassCastException and not the missing-id exception.
      FrameLayout adContainer = (FrameLayout) rootView;

      id = R.id.closeAd;
      TextView closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.imageAdvert;
      ImageView imageAdvert = ViewBindings.findChildViewById(rootView, id);
      if (imageAdvert == null) {
        break missingId;
      }

      return new LayoutVideoAdvertisementBinding((FrameLayout) rootView, adContainer, closeAd,
          imageAdvert);
    }
    // Only closeAd or imageAdvert can be named here, because adContainer is never searched by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

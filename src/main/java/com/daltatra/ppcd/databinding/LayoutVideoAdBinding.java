/*
 * Binds a layout rooted in a RelativeLayout that holds a surface container, top and bottom
 * containers, several ImageViews and TextViews, and two included sub-layouts. Only bind is
 * provided, so callers pass a view they have already inflated. For each include, bind finds the
 * include's root by id and hands it to that layout's own binding class. The result is exposed as a
 * nested binding field, not as separate view fields. Any missing id stops the build with an
 * exception.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adBottomContainer;

  @NonNull
  public final TextView adDetail;

  @NonNull
  public final TextView adTime;

  @NonNull
  public final FrameLayout adTopContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buyVip;

  @NonNull
  public final ImageView fullscreen;

  /**
   * Nested binding for the view found under R.id.layout_ad_error. The views inside that layout are
   * reached through this object.
   */
  @NonNull
  public final LayoutAdErrorBinding adErrorBinding;

  /**
   * Nested binding built from the view whose id is loading.
   */
  @NonNull
  public final LayoutVideoLoadingBinding loadingBinding;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final ImageView voiceController;

  private LayoutVideoAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adBottomContainer, @NonNull TextView adDetail,
      @NonNull TextView adTime, @NonNull FrameLayout adTopContainer, @NonNull ImageView back,
      @NonNull LinearLayout buyVip, @NonNull ImageView fullscreen,
      @NonNull LayoutAdErrorBinding adErrorBinding, @NonNull LayoutVideoLoadingBinding loadingBinding,
      @NonNull RelativeLayout surfaceContainer, @NonNull ImageView voiceController) {
    this.rootView = rootView;
    this.adBottomContainer = adBottomContainer;
    this.adDetail = adDetail;
    this.adTime = adTime;
    this.adTopContainer = adTopContainer;
    this.back = back;
    this.buyVip = buyVip;
    this.fullscreen = fullscreen;
    this.adErrorBinding = adErrorBinding;
    this.loadingBinding = loadingBinding;
    this.surfaceContainer = surfaceContainer;
    this.voiceController = voiceController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAdBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id set to the view that was not found, so the exception after
    // the block can name it.
    missingId: {
      id = R.id.adBottomContainer;
      RelativeLayout adBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBottomContainer == null) {
        break missingId;
      }

      id = R.id.adDetail;
      TextView adDetail = ViewBindings.findChildViewById(rootView, id);
      if (adDetail == null) {
        break missingId;
      }

      id = R.id.adTime;
      TextView adTime = ViewBindings.findChildViewById(rootView, id);
      if (adTime == null) {
        break missingId;
      }

      id = R.id.adTopContainer;
      FrameLayout adTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (adTopContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buyVip;
      LinearLayout buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_ad_error;
      // Looked up as a plain View because it is only passed on to LayoutAdErrorBinding.bind. This
      // null check covers only the include root, not the views inside it.
      View layoutAdError = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdError == null) {
        break missingId;
      }
      // No catch surrounds this call, so any exception from the nested bind leaves this method
      // unchanged.
      LayoutAdErrorBinding adErrorBinding = LayoutAdErrorBinding.bind(layoutAdError);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Same pattern as the error include: the loading root is located here, and its contents are
      // bound by LayoutVideoLoadingBinding.bind.
      LayoutVideoLoadingBinding loadingBinding = LayoutVideoLoadingBinding.bind(loading);

      // The id uses an underscore while the field is camelCase, so search the layout for
      // surface_container.
      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.voiceController;
      ImageView voiceController = ViewBindings.findChildViewById(rootView, id);
      if (voiceController == null) {
        break missingId;
      }

      // Every lookup and both nested binds succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutVideoAdBinding((RelativeLayout) rootView, adBottomContainer, adDetail,
          adTime, adTopContainer, back, buyVip, fullscreen, adErrorBinding, loadingBinding,
          surfaceContainer, voiceController);
    }
    // For example, a layout that lacks the loading include yields a message ending in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

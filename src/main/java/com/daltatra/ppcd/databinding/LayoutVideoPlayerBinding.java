/*
 * Binds the video player layout, rooted at a RelativeLayout, which mixes plain child views with
 * included sub-layouts. The plain views include the danmaku overlay, subtitle view, surface
 * container, lock and screenshot images, and tip texts. bind resolves each child by ID in a fixed
 * order. For an include, it finds the included root as a plain View and hands it to that layout's
 * own binding class, so each nested binding is built before later siblings are looked up. The
 * result is one holder whose final fields expose both views and nested bindings, such as
 * errorContent.refreshText or loading.loadingText.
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
import com.google.android.exoplayer2.ui.SubtitleView;
import com.daltatra.ppcd.video.danmaku.ClickDanmakuView;

public final class LayoutVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advertisement;

  @NonNull
  public final ImageView centerStart;

  @NonNull
  public final ClickDanmakuView danmakuView;

  /**
   * Nested binding for the included error layout. Its refreshText is reached through this field
   * rather than through a field of its own here.
   */
  @NonNull
  public final LayoutVideoErrorBinding errorContent;

  @NonNull
  public final LayoutVideoAdvertisementBinding layoutVideoAdvertisement;

  @NonNull
  public final LayoutVideoBottomBinding layoutVideoBottom;

  @NonNull
  public final LayoutVideoTopBinding layoutVideoTop;

  /**
   * Nested binding for the included loading layout, exposing loadingText.
   */
  @NonNull
  public final LayoutVideoLoadingBinding loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final TextView receiveCoinTip;

  @NonNull
  public final LayoutReplayBinding replayContent;

  @NonNull
  public final LinearLayout rightContent;

  @NonNull
  public final ImageView screenCut;

  @NonNull
  public final ImageView shotImage;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final LinearLayout verticalShotTip;

  @NonNull
  public final TextView verticalTip;

  @NonNull
  public final TextView videoTopTip;

  private LayoutVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advertisement, @NonNull ImageView centerStart,
      @NonNull ClickDanmakuView danmakuView, @NonNull LayoutVideoErrorBinding errorContent,
      @NonNull LayoutVideoAdvertisementBinding layoutVideoAdvertisement,
      @NonNull LayoutVideoBottomBinding layoutVideoBottom,
      @NonNull LayoutVideoTopBinding layoutVideoTop, @NonNull LayoutVideoLoadingBinding loading,
      @NonNull ImageView lockScreen, @NonNull TextView receiveCoinTip,
      @NonNull LayoutReplayBinding replayContent, @NonNull LinearLayout rightContent,
      @NonNull ImageView screenCut, @NonNull ImageView shotImage, @NonNull SubtitleView subtitleView,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull LinearLayout verticalShotTip, @NonNull TextView verticalTip,
      @NonNull TextView videoTopTip) {
    this.rootView = rootView;
    this.advertisement = advertisement;
    this.centerStart = centerStart;
    this.danmakuView = danmakuView;
    this.errorContent = errorContent;
    this.layoutVideoAdvertisement = layoutVideoAdvertisement;
    this.layoutVideoBottom = layoutVideoBottom;
    this.layoutVideoTop = layoutVideoTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.receiveCoinTip = receiveCoinTip;
    this.replayContent = replayContent;
    this.rightContent = rightContent;
    this.screenCut = screenCut;
    this.shotImage = shotImage;
    this.subtitleView = subtitleView;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.verticalShotTip = verticalShotTip;
    this.verticalTip = verticalTip;
    this.videoTopTip = videoTopTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID;
    // included layouts are bound through their own binding classes.
    int id;
    // As in the simpler bindings, id is updated before each lookup, so a break names the last ID
    // searched. The checks for included roots use the include's own ID, not IDs of views inside
    // it.
    missingId: {
      id = R.id.advertisement;
      LinearLayout advertisement = ViewBindings.findChildViewById(rootView, id);
      if (advertisement == null) {
        break missingId;
      }

      id = R.id.centerStart;
      ImageView centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      ClickDanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.errorContent;
      View errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }
      // LayoutVideoErrorBinding.bind casts this view to LinearLayout and throws its own
      // NullPointerException if failedRefresh is missing. A broken include therefore fails here,
      // without passing through the missingId block.
      LayoutVideoErrorBinding binding_errorContent = LayoutVideoErrorBinding.bind(errorContent);

      id = R.id.layout_video_advertisement;
      View layoutVideoAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoAdvertisement == null) {
        break missingId;
      }
      // The nested bind runs inside this block, so any exception it throws leaves this method
      // directly, and later lookups never run.
      LayoutVideoAdvertisementBinding binding_layoutVideoAdvertisement = LayoutVideoAdvertisementBinding.bind(layoutVideoAdvertisement);

      id = R.id.layout_video_bottom;
      View layoutVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoBottom == null) {
        break missingId;
      }
      LayoutVideoBottomBinding binding_layoutVideoBottom = LayoutVideoBottomBinding.bind(layoutVideoBottom);

      id = R.id.layout_video_top;
      View layoutVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoTop == null) {
        break missingId;
      }
      LayoutVideoTopBinding binding_layoutVideoTop = LayoutVideoTopBinding.bind(layoutVideoTop);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Same pattern as errorContent: the included loading root must be a LinearLayout containing
      // loadingText. Otherwise LayoutVideoLoadingBinding.bind throws before the later lookups run.
      LayoutVideoLoadingBinding binding_loading = LayoutVideoLoadingBinding.bind(loading);

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.receive_coin_tip;
      TextView receiveCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (receiveCoinTip == null) {
        break missingId;
      }

      id = R.id.replayContent;
      View replayContent = ViewBindings.findChildViewById(rootView, id);
      if (replayContent == null) {
        break missingId;
      }
      LayoutReplayBinding binding_replayContent = LayoutReplayBinding.bind(replayContent);

      id = R.id.rightContent;
      LinearLayout rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.screenCut;
      ImageView screenCut = ViewBindings.findChildViewById(rootView, id);
      if (screenCut == null) {
        break missingId;
      }

      id = R.id.shot_image;
      ImageView shotImage = ViewBindings.findChildViewById(rootView, id);
      if (shotImage == null) {
        break missingId;
      }

      // The resource is named subtitleview in lower case, while the field is subtitleView. An
      // error for this child shows the resource name.
      id = R.id.subtitleview;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.vertical_shot_tip;
      LinearLayout verticalShotTip = ViewBindings.findChildViewById(rootView, id);
      if (verticalShotTip == null) {
        break missingId;
      }

      id = R.id.vertical_tip;
      TextView verticalTip = ViewBindings.findChildViewById(rootView, id);
      if (verticalTip == null) {
        break missingId;
      }

      id = R.id.videoTopTip;
      TextView videoTopTip = ViewBindings.findChildViewById(rootView, id);
      if (videoTopTip == null) {
        break missingId;
      }

      // Only the nested binding objects are stored, not the raw included views. Those included
      // roots remain reachable through each binding's getRoot.
      return new LayoutVideoPlayerBinding((RelativeLayout) rootView, advertisement, centerStart,
          danmakuView, binding_errorContent, binding_layoutVideoAdvertisement, binding_layoutVideoBottom,
          binding_layoutVideoTop, binding_loading, lockScreen, receiveCoinTip, binding_replayContent,
          rightContent, screenCut, shotImage, subtitleView, surfaceContainer, thumb,
          verticalShotTip, verticalTip, videoTopTip);
    }
    // If rightContent is the first missing child, every earlier lookup, including the nested
    // bindings, has already succeeded. The message then ends with id/rightContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

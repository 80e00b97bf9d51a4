/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, so that
 * parent serves as the root. The views are playback buttons, time labels, a SplitSeekBar progress
 * bar, action texts and two LinearLayout groups. There is no detached inflate: the single inflate
 * adds the views to parent and then runs bind on parent. bind resolves fifteen children by id in a
 * fixed order and returns a holder only when every one is present; otherwise it throws, naming the
 * first missing id.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.music.R;
import com.daltatra.music.widget.SplitSeekBar;

public final class LayoutMusicDetailBottomBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller passed to inflate, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView collectState;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView musicVoice;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView playList;

  /**
   * Declared as SplitSeekBar, so the view with id play_progress must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SplitSeekBar playProgress;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final ImageView repeatMode;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final LinearLayout vipTip;

  private LayoutMusicDetailBottomBinding(@NonNull View rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView collectState,
      @NonNull TextView download, @NonNull TextView more, @NonNull TextView musicVoice,
      @NonNull ImageView next, @NonNull TextView openVip, @NonNull ImageView play,
      @NonNull ImageView playList, @NonNull SplitSeekBar playProgress, @NonNull ImageView previous,
      @NonNull TextView progressTime, @NonNull ImageView repeatMode, @NonNull TextView totalTime,
      @NonNull LinearLayout vipTip) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.collectState = collectState;
    this.download = download;
    this.more = more;
    this.musicVoice = musicVoice;
    this.next = next;
    this.openVip = openVip;
    this.play = play;
    this.playList = playList;
    this.playProgress = playProgress;
    this.previous = previous;
    this.progressTime = progressTime;
    this.repeatMode = repeatMode;
    this.totalTime = totalTime;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a form that takes a parent exists, since the layout's views need a container to be
   * inflated into.
   */
  @NonNull
  public static LayoutMusicDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because it becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. The returned view is not
    // kept, because the lookups below run on parent.
    inflater.inflate(R.layout.layout_music_detail_bottom, parent);
    // getRoot of the returned holder gives back this same parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutMusicDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in field order, from action_container to vip_tip. For example, if both
    // download and more are absent, id is left at download and the later twelve lookups never run.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.collect_state;
      TextView collectState = ViewBindings.findChildViewById(rootView, id);
      if (collectState == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.music_voice;
      TextView musicVoice = ViewBindings.findChildViewById(rootView, id);
      if (musicVoice == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.open_vip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_list;
      ImageView playList = ViewBindings.findChildViewById(rootView, id);
      if (playList == null) {
        break missingId;
      }

      id = R.id.play_progress;
      SplitSeekBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.repeat_mode;
      ImageView repeatMode = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      LinearLayout vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so any View passed to bind works
      // as the root once all fifteen children are found.
      return new LayoutMusicDetailBottomBinding(rootView, actionContainer, collectState, download,
          more, musicVoice, next, openVip, play, playList, playProgress, previous, progressTime,
          repeatMode, totalTime, vipTip);
    }
    // Reached only through a break. getResourceName renders the failing id as a readable
    // package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

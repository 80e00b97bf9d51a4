/*
 * Wraps the inflated tree rooted at a LinearLayout so callers reach eight chat-screen child views
 * through typed final fields instead of repeated findViewById calls. The static bind method is the
 * only way to build an instance. It resolves each child by ID in a fixed order and stops at the
 * first missing one, reporting its resource name. Otherwise it passes all the views to the private
 * constructor. No inflate method is declared, so the caller must already hold the inflated root.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;
import com.daltatra.library.views.RefreshLayout;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emojiContentLayout;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final EditText inputMsg;

  @NonNull
  public final LoadingRecyclerView messageRecord;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final TextView sendMsg;

  private ActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emojiContentLayout, @NonNull ImageView emojiImg,
      @NonNull EditText inputMsg, @NonNull LoadingRecyclerView messageRecord,
      @NonNull RefreshLayout refreshLayout, @NonNull ImageView sendImage,
      @NonNull LinearLayout sendLayout, @NonNull TextView sendMsg) {
    this.rootView = rootView;
    this.emojiContentLayout = emojiContentLayout;
    this.emojiImg = emojiImg;
    this.inputMsg = inputMsg;
    this.messageRecord = messageRecord;
    this.refreshLayout = refreshLayout;
    this.sendImage = sendImage;
    this.sendLayout = sendLayout;
    this.sendMsg = sendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, from emojiContentLayout to sendMsg. If inputMsg is absent,
   * the two views found before it are discarded and the exception names inputMsg.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emojiContentLayout;
      FrameLayout emojiContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiContentLayout == null) {
        break missingId;
      }

      id = R.id.emojiImg;
      ImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.inputMsg;
      EditText inputMsg = ViewBindings.findChildViewById(rootView, id);
      if (inputMsg == null) {
        break missingId;
      }

      id = R.id.messageRecord;
      LoadingRecyclerView messageRecord = ViewBindings.findChildViewById(rootView, id);
      if (messageRecord == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sendImage;
      ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      TextView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout
      // therefore throws ClassCastException here rather than the missing-ID exception.
      return new ActivityChatBinding((LinearLayout) rootView, emojiContentLayout, emojiImg,
          inputMsg, messageRecord, refreshLayout, sendImage, sendLayout, sendMsg);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so a missing sendMsg
    // gives a message ending in id/sendMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

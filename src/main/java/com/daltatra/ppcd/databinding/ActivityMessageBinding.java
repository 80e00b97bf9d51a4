/*
 * Binds the views of a message screen with a LinearLayout root: count and time TextViews, and
 * RelativeLayout rows named private and system, each with ImageView and TextView fields. The class
 * exposes only bind, so the caller must inflate the layout first. bind then resolves thirteen
 * required children in field order and throws naming the first one that is absent. A successful
 * bind returns a holder whose getRoot is the root that was passed in.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView fabulousCount;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView privateCount;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final RelativeLayout privateLayout;

  @NonNull
  public final TextView privateTime;

  @NonNull
  public final TextView privateTxt;

  @NonNull
  public final TextView systemCount;

  @NonNull
  public final ImageView systemImage;

  @NonNull
  public final RelativeLayout systemLayout;

  /**
   * Private; only bind creates instances, after checking every view.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView commentCount,
      @NonNull TextView fabulousCount, @NonNull TextView fansCount, @NonNull TextView messageTime,
      @NonNull TextView messageTxt, @NonNull TextView privateCount,
      @NonNull ImageView privateImage, @NonNull RelativeLayout privateLayout,
      @NonNull TextView privateTime, @NonNull TextView privateTxt, @NonNull TextView systemCount,
      @NonNull ImageView systemImage, @NonNull RelativeLayout systemLayout) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.fabulousCount = fabulousCount;
    this.fansCount = fansCount;
    this.messageTime = messageTime;
    this.messageTxt = messageTxt;
    this.privateCount = privateCount;
    this.privateImage = privateImage;
    this.privateLayout = privateLayout;
    this.privateTime = privateTime;
    this.privateTxt = privateTxt;
    this.systemCount = systemCount;
    this.systemImage = systemImage;
    this.systemLayout = systemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind, not one of the thirteen child views.
    return rootView;
  }

  /**
   * Takes an already inflated root and fails fast rather than returning a partial binding, so
   * every public field is non-null once an instance exists.
   */
  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in field order, so with commentCount and systemLayout both absent only
    // commentCount appears in the exception.
    missingId: {
      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.fabulousCount;
      TextView fabulousCount = ViewBindings.findChildViewById(rootView, id);
      if (fabulousCount == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageTxt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.privateCount;
      TextView privateCount = ViewBindings.findChildViewById(rootView, id);
      if (privateCount == null) {
        break missingId;
      }

      id = R.id.privateImage;
      // The lookup casts to the declared ImageView type, so a view with this id of another class
      // throws ClassCastException before the null check runs.
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      id = R.id.privateLayout;
      RelativeLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.privateTime;
      TextView privateTime = ViewBindings.findChildViewById(rootView, id);
      if (privateTime == null) {
        break missingId;
      }

      id = R.id.privateTxt;
      TextView privateTxt = ViewBindings.findChildViewById(rootView, id);
      if (privateTxt == null) {
        break missingId;
      }

      id = R.id.systemCount;
      TextView systemCount = ViewBindings.findChildViewById(rootView, id);
      if (systemCount == null) {
        break missingId;
      }

      id = R.id.systemImage;
      ImageView systemImage = ViewBindings.findChildViewById(rootView, id);
      if (systemImage == null) {
        break missingId;
      }

      id = R.id.systemLayout;
      RelativeLayout systemLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other class throws ClassCastException here
      // after all thirteen lookups pass.
      return new ActivityMessageBinding((LinearLayout) rootView, commentCount, fabulousCount,
          fansCount, messageTime, messageTxt, privateCount, privateImage, privateLayout,
          privateTime, privateTxt, systemCount, systemImage, systemLayout);
    }
    // Resolves the id of the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of an input panel rooted in a LinearLayout: an EditText and a send Button, two
 * SwitchCompat toggles, a RecyclerView, several RelativeLayout rows, and a set of ImageViews and
 * TextViews. Callers create it through inflate, which always finishes in bind, or by calling bind
 * directly on an existing view. bind resolves each child by id and calls the private constructor
 * only when all of them are present, so every public field of a returned binding refers to a real
 * view. The first missing id stops the build with a NullPointerException that names it.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVerticalVideoBulletInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView colorTips;

  @NonNull
  public final ImageView danmakuSetting;

  @NonNull
  public final TextView danmakuCounter;

  @NonNull
  public final ImageView headerImg;

  /**
   * Resolved from R.id.headerNick; the field name adds Switch, so search the layout for
   * headerNick.
   */
  @NonNull
  public final SwitchCompat headerNickSwitch;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final EditText inputEdit;

  /**
   * Resolved from R.id.location, which differs from the field name.
   */
  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RelativeLayout positionBottom;

  @NonNull
  public final LinearLayout positionContent;

  @NonNull
  public final RelativeLayout positionRoll;

  @NonNull
  public final RelativeLayout positionTop;

  @NonNull
  public final ImageView rollImg;

  @NonNull
  public final TextView rollText;

  @NonNull
  public final Button sendBullet;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView topText;

  private LayoutVerticalVideoBulletInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomImg, @NonNull TextView bottomText, @NonNull RecyclerView colorList,
      @NonNull TextView colorTips, @NonNull ImageView danmakuSetting,
      @NonNull TextView danmakuCounter, @NonNull ImageView headerImg,
      @NonNull SwitchCompat headerNickSwitch, @NonNull TextView headerText,
      @NonNull EditText inputEdit, @NonNull SwitchCompat locationSwitch,
      @NonNull ImageView locationImg, @NonNull TextView locationText,
      @NonNull RelativeLayout positionBottom, @NonNull LinearLayout positionContent,
      @NonNull RelativeLayout positionRoll, @NonNull RelativeLayout positionTop,
      @NonNull ImageView rollImg, @NonNull TextView rollText, @NonNull Button sendBullet,
      @NonNull ImageView topImg, @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomImg = bottomImg;
    this.bottomText = bottomText;
    this.colorList = colorList;
    this.colorTips = colorTips;
    this.danmakuSetting = danmakuSetting;
    this.danmakuCounter = danmakuCounter;
    this.headerImg = headerImg;
    this.headerNickSwitch = headerNickSwitch;
    this.headerText = headerText;
    this.inputEdit = inputEdit;
    this.locationSwitch = locationSwitch;
    this.locationImg = locationImg;
    this.locationText = locationText;
    this.positionBottom = positionBottom;
    this.positionContent = positionContent;
    this.positionRoll = positionRoll;
    this.positionTop = positionTop;
    this.rollImg = rollImg;
    this.rollText = rollText;
    this.sendBullet = sendBullet;
    this.topImg = topImg;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalVideoBulletInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalVideoBulletInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from the parent,
    // while inflate still returns the panel's own root.
    View root = inflater.inflate(R.layout.layout_vertical_video_bullet_input, parent, false);
    // The view is attached here, after inflating, so the view passed to bind is the panel root. An
    // attaching inflate would have returned the parent, and bind would then have searched the
    // wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalVideoBulletInputBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either succeeds or breaks out with id set to the id it was searching for.
    // The code after the block uses that id to name the first missing view.
    missingId: {
      id = R.id.bottomImg;
      ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.colorList;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.colorTips;
      TextView colorTips = ViewBindings.findChildViewById(rootView, id);
      if (colorTips == null) {
        break missingId;
      }

      // danmakuSetting is found by R.id.wellefenSetting. The field and id names differ, so search by
      // this id when changing the layout.
      id = R.id.wellefenSetting;
      ImageView danmakuSetting = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSetting == null) {
        break missingId;
      }

      id = R.id.danmakuCounter;
      TextView danmakuCounter = ViewBindings.findChildViewById(rootView, id);
      if (danmakuCounter == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // The id is headerNick while the field is headerNickSwitch. A view with this id that is not
      // a SwitchCompat throws ClassCastException on assignment.
      id = R.id.headerNick;
      SwitchCompat headerNickSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headerNickSwitch == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // Resolved from the plain id location and assigned to locationSwitch, so both names matter
      // when this part of the layout is edited.
      id = R.id.location;
      SwitchCompat locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.locationImg;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.positionBottom;
      RelativeLayout positionBottom = ViewBindings.findChildViewById(rootView, id);
      if (positionBottom == null) {
        break missingId;
      }

      id = R.id.positionContent;
      LinearLayout positionContent = ViewBindings.findChildViewById(rootView, id);
      if (positionContent == null) {
        break missingId;
      }

      id = R.id.positionRoll;
      RelativeLayout positionRoll = ViewBindings.findChildViewById(rootView, id);
      if (positionRoll == null) {
        break missingId;
      }

      id = R.id.positionTop;
      RelativeLayout positionTop = ViewBindings.findChildViewById(rootView, id);
      if (positionTop == null) {
        break missingId;
      }

      id = R.id.rollImg;
      ImageView rollImg = ViewBindings.findChildViewById(rootView, id);
      if (rollImg == null) {
        break missingId;
      }

      id = R.id.rollText;
      TextView rollText = ViewBindings.findChildViewById(rootView, id);
      if (rollText == null) {
        break missingId;
      }

      id = R.id.sendBullet;
      Button sendBullet = ViewBindings.findChildViewById(rootView, id);
      if (sendBullet == null) {
        break missingId;
      }

      id = R.id.topImg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // All lookups have succeeded at this point. The arguments follow the constructor's parameter
      // order, so adding a view means updating the field, the constructor and this call together.
      return new LayoutVerticalVideoBulletInputBinding((LinearLayout) rootView, bottomImg, bottomText,
          colorList, colorTips, danmakuSetting, danmakuCounter, headerImg, headerNickSwitch,
          headerText, inputEdit, locationSwitch, locationImg, locationText, positionBottom,
          positionContent, positionRoll, positionTop, rollImg, rollText, sendBullet, topImg, topText);
    }
    // For example, a layout that lacks the send button yields a message ending in id/sendBullet,
    // because the block broke out with id set to R.id.sendBullet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

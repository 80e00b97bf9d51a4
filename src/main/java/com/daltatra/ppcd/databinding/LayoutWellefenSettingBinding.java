/*
 * Inflates or binds the wellefen setting screen and exposes its controls as public final fields.
 * These include the AppCompatSeekBars backgroundProgress, fontProgress and speedProgress, the
 * TextViews backgroundName, fontName and speedName, three CheckBoxes, and several RelativeLayout
 * and TextView entries. The one-argument inflate delegates to the three-argument form, which
 * inflates detached, optionally adds the root to parent, and calls bind. bind resolves each child
 * in declaration order and only then calls the private constructor, so a binding never exists with
 * a child unresolved.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * Binds layout_wellefen_setting; the root is a ScrollView, and all sixteen children are required.
 */
public final class LayoutWellefenSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView backgroundName;

  @NonNull
  public final AppCompatSeekBar backgroundProgress;

  @NonNull
  public final CheckBox bottomCheck;

  /**
   * Looked up by R.id.bottom_container. danmakuList, forbiddenText and forbiddenUser likewise come
   * from snake_case ids, so search the XML for the id, not the field name.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RelativeLayout wellefenList;

  @NonNull
  public final TextView danmakuList;

  @NonNull
  public final TextView fontName;

  @NonNull
  public final AppCompatSeekBar fontProgress;

  @NonNull
  public final TextView forbiddenText;

  /**
   * Distinct from userForbidden below: this is a TextView read from R.id.forbidden_user, while
   * userForbidden is a RelativeLayout read from R.id.userForbidden.
   */
  @NonNull
  public final TextView forbiddenUser;

  @NonNull
  public final RelativeLayout keywordForbidden;

  @NonNull
  public final CheckBox rollCheck;

  @NonNull
  public final TextView speedName;

  @NonNull
  public final AppCompatSeekBar speedProgress;

  @NonNull
  public final CheckBox topCheck;

  @NonNull
  public final RelativeLayout userForbidden;

  /**
   * Parameter order must match the call at the end of bind exactly. Several neighbours share a
   * type, such as six TextViews, three AppCompatSeekBars and three CheckBoxes, so a swapped
   * argument still compiles and silently puts one view in another's field.
   */
  private LayoutWellefenSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView backgroundName, @NonNull AppCompatSeekBar backgroundProgress,
      @NonNull CheckBox bottomCheck, @NonNull LinearLayout bottomContainer,
      @NonNull RelativeLayout wellefenList, @NonNull TextView danmakuList,
      @NonNull TextView fontName, @NonNull AppCompatSeekBar fontProgress,
      @NonNull TextView forbiddenText, @NonNull TextView forbiddenUser,
      @NonNull RelativeLayout keywordForbidden, @NonNull CheckBox rollCheck,
      @NonNull TextView speedName, @NonNull AppCompatSeekBar speedProgress,
      @NonNull CheckBox topCheck, @NonNull RelativeLayout userForbidden) {
    this.rootView = rootView;
    this.backgroundName = backgroundName;
    this.backgroundProgress = backgroundProgress;
    this.bottomCheck = bottomCheck;
    this.bottomContainer = bottomContainer;
    this.wellefenList = wellefenList;
    this.danmakuList = danmakuList;
    this.fontName = fontName;
    this.fontProgress = fontProgress;
    this.forbiddenText = forbiddenText;
    this.forbiddenUser = forbiddenUser;
    this.keywordForbidden = keywordForbidden;
    this.rollCheck = rollCheck;
    this.speedName = speedName;
    this.speedProgress = speedProgress;
    this.topCheck = topCheck;
    this.userForbidden = userForbidden;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWellefenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the layout params declared on the XML ScrollView root, so the caller
    // sets them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWellefenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the ScrollView itself, which bind then casts; returning
    // parent instead would break that cast.
    View root = inflater.inflate(R.layout.layout_wellefen_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWellefenSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves the absent child's id for the
    // message. The search stops at the first absent child, so a layout lacking both fontName and
    // topCheck reports only fontName.
    missingId: {
      id = R.id.backgroundName;
      TextView backgroundName = ViewBindings.findChildViewById(rootView, id);
      if (backgroundName == null) {
        break missingId;
      }

      id = R.id.backgroundProgress;
      AppCompatSeekBar backgroundProgress = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProgress == null) {
        break missingId;
      }

      id = R.id.bottomCheck;
      CheckBox bottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheck == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // This is the same R.id.wellefenList as in layout_wellefen_list, but here it must be a
      // RelativeLayout; types are per layout.
      id = R.id.wellefenList;
      RelativeLayout wellefenList = ViewBindings.findChildViewById(rootView, id);
      if (wellefenList == null) {
        break missingId;
      }

      // danmaku_list is a separate id from wellefenList; swapping the two would throw
      // ClassCastException at runtime.
      id = R.id.danmaku_list;
      TextView danmakuList = ViewBindings.findChildViewById(rootView, id);
      if (danmakuList == null) {
        break missingId;
      }

      id = R.id.fontName;
      TextView fontName = ViewBindings.findChildViewById(rootView, id);
      if (fontName == null) {
        break missingId;
      }

      id = R.id.fontProgress;
      AppCompatSeekBar fontProgress = ViewBindings.findChildViewById(rootView, id);
      if (fontProgress == null) {
        break missingId;
      }

      id = R.id.forbidden_text;
      TextView forbiddenText = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenText == null) {
        break missingId;
      }

      id = R.id.forbidden_user;
      TextView forbiddenUser = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenUser == null) {
        break missingId;
      }

      id = R.id.keywordForbidden;
      RelativeLayout keywordForbidden = ViewBindings.findChildViewById(rootView, id);
      if (keywordForbidden == null) {
        break missingId;
      }

      // bind checks only that each CheckBox is present; it neither reads nor sets the checked
      // state of rollCheck, topCheck or bottomCheck.
      id = R.id.rollCheck;
      CheckBox rollCheck = ViewBindings.findChildViewById(rootView, id);
      if (rollCheck == null) {
        break missingId;
      }

      id = R.id.speedName;
      TextView speedName = ViewBindings.findChildViewById(rootView, id);
      if (speedName == null) {
        break missingId;
      }

      id = R.id.speedProgress;
      AppCompatSeekBar speedProgress = ViewBindings.findChildViewById(rootView, id);
      if (speedProgress == null) {
        break missingId;
      }

      id = R.id.topCheck;
      CheckBox topCheck = ViewBindings.findChildViewById(rootView, id);
      if (topCheck == null) {
        break missingId;
      }

      id = R.id.userForbidden;
      RelativeLayout userForbidden = ViewBindings.findChildViewById(rootView, id);
      if (userForbidden == null) {
        break missingId;
      }

      // The ScrollView cast is the only type check on the root itself. The argument order here
      // decides which found view lands in which field.
      return new LayoutWellefenSettingBinding((ScrollView) rootView, backgroundName, backgroundProgress,
          bottomCheck, bottomContainer, wellefenList, danmakuList, fontName, fontProgress,
          forbiddenText, forbiddenUser, keywordForbidden, rollCheck, speedName, speedProgress,
          topCheck, userForbidden);
    }
    // Reached only through a break, with id holding the lookup that returned null; its full
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

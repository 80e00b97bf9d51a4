/*
 * Binds the views of a main screen with a LinearLayout root: five CustomRadioButton views, a
 * RadioGroup, a LinearLayout with VIP image, SVGView and text views, and a FrameLayout container.
 * The inflate overloads expand the layout and pass its root to bind. bind finds twelve required
 * children by id, in field order, and throws naming the first one that is absent. Once built, the
 * public fields point at those views and getRoot returns the root LinearLayout.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.SVGView;
import com.daltatra.ppcd.views.widget.CustomRadioButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButton buttonFind;

  @NonNull
  public final RadioGroup buttonGroup;

  @NonNull
  public final CustomRadioButton buttonHome;

  @NonNull
  public final CustomRadioButton buttonHot;

  @NonNull
  public final CustomRadioButton buttonMine;

  @NonNull
  public final CustomRadioButton buttonMusic;

  @NonNull
  public final LinearLayout buttonVip;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SVGView sivVipActivity;

  @NonNull
  public final TextView vipActivityDesc;

  @NonNull
  public final TextView vipDesc;

  /**
   * Private constructor; bind supplies every view only after its null check.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull CustomRadioButton buttonFind,
      @NonNull RadioGroup buttonGroup, @NonNull CustomRadioButton buttonHome,
      @NonNull CustomRadioButton buttonHot, @NonNull CustomRadioButton buttonMine,
      @NonNull CustomRadioButton buttonMusic, @NonNull LinearLayout buttonVip,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivVip,
      @NonNull SVGView sivVipActivity, @NonNull TextView vipActivityDesc,
      @NonNull TextView vipDesc) {
    this.rootView = rootView;
    this.buttonFind = buttonFind;
    this.buttonGroup = buttonGroup;
    this.buttonHome = buttonHome;
    this.buttonHot = buttonHot;
    this.buttonMine = buttonMine;
    this.buttonMusic = buttonMusic;
    this.buttonVip = buttonVip;
    this.fragmentContainer = fragmentContainer;
    this.ivVip = ivVip;
    this.sivVipActivity = sivVipActivity;
    this.vipActivityDesc = vipActivityDesc;
    this.vipDesc = vipDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes have no parent from
    // which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches through the addView below instead, so attachToParent
    // true needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the attach means a missing id throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookup order decides which id the message names: with button_find and vip_desc both absent,
    // button_find is reported.
    missingId: {
      id = R.id.button_find;
      // findChildViewById returns the view cast to the declared type. A view with this id of a
      // class other than CustomRadioButton throws ClassCastException here instead of reaching the
      // null check.
      CustomRadioButton buttonFind = ViewBindings.findChildViewById(rootView, id);
      if (buttonFind == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      RadioGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.button_home;
      CustomRadioButton buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_hot;
      CustomRadioButton buttonHot = ViewBindings.findChildViewById(rootView, id);
      if (buttonHot == null) {
        break missingId;
      }

      id = R.id.button_mine;
      CustomRadioButton buttonMine = ViewBindings.findChildViewById(rootView, id);
      if (buttonMine == null) {
        break missingId;
      }

      id = R.id.button_music;
      CustomRadioButton buttonMusic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusic == null) {
        break missingId;
      }

      id = R.id.button_vip;
      LinearLayout buttonVip = ViewBindings.findChildViewById(rootView, id);
      if (buttonVip == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.siv_vip_activity;
      SVGView sivVipActivity = ViewBindings.findChildViewById(rootView, id);
      if (sivVipActivity == null) {
        break missingId;
      }

      id = R.id.vip_activity_desc;
      TextView vipActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipActivityDesc == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast runs only after all twelve lookups have
      // succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, buttonFind, buttonGroup, buttonHome,
          buttonHot, buttonMine, buttonMusic, buttonVip, fragmentContainer, ivVip, sivVipActivity,
          vipActivityDesc, vipDesc);
    }
    // Turns the id that failed into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

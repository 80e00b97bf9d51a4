/*
 * Binds the language switch dialog layout to typed view references. inflate loads the layout
 * resource and hands its root to bind. bind looks up the title, the radio group with its three
 * radio buttons, the two text buttons and the two divider lines, then returns a holder of final
 * references. If any id is not found, bind throws a NullPointerException that names the first
 * missing one, so a holder is built only when every view is present. Callers read the public
 * fields directly after inflating.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * Instances come only from bind; the private constructor just stores the references it is given,
 * and the root is kept private behind getRoot.
 */
public final class LayoutLanguageSwitchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioButton followSystem;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final RadioGroup rgLanguageOptions;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final RadioButton simpleChinese;

  @NonNull
  public final RadioButton traditionalChinese;

  @NonNull
  public final View verticalLine;

  private LayoutLanguageSwitchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull RadioButton followSystem,
      @NonNull View horizontalLine, @NonNull TextView leftButton,
      @NonNull RadioGroup rgLanguageOptions, @NonNull TextView rightButton,
      @NonNull RadioButton simpleChinese, @NonNull RadioButton traditionalChinese,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.followSystem = followSystem;
    this.horizontalLine = horizontalLine;
    this.leftButton = leftButton;
    this.rgLanguageOptions = rgLanguageOptions;
    this.rightButton = rightButton;
    this.simpleChinese = simpleChinese;
    this.traditionalChinese = traditionalChinese;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams for the root, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies LayoutParams. The
    // root is then added by hand when attachToParent is set, which needs a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_language_switch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageSwitchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a lookup returns null, the break
    // leaves id naming that view, and the code after the block reports it. Lookups run in field
    // order, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.follow_system;
      RadioButton followSystem = ViewBindings.findChildViewById(rootView, id);
      if (followSystem == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.leftButton;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rg_language_options;
      RadioGroup rgLanguageOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguageOptions == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.simple_chinese;
      RadioButton simpleChinese = ViewBindings.findChildViewById(rootView, id);
      if (simpleChinese == null) {
        break missingId;
      }

      id = R.id.traditional_chinese;
      RadioButton traditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (traditionalChinese == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type would throw
      // ClassCastException here instead of the missing-view error.
      return new LayoutLanguageSwitchDialogBinding((LinearLayout) rootView, dialogTitle,
          followSystem, horizontalLine, leftButton, rgLanguageOptions, rightButton, simpleChinese,
          traditionalChinese, verticalLine);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name; for example, a missing follow_system button yields a message ending
    // in id/follow_system.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

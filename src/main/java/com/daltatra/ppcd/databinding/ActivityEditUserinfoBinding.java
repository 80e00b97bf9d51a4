/*
 * Binds nine child views under a ScrollView root. bind searches the root for each id in turn, and
 * only when all nine are present does it call the private constructor, which stores them in public
 * final fields. A failed search ends the labeled block early and turns the remembered id into a
 * resource name for the exception message. Callers therefore get either a complete binding or an
 * exception, never a partly filled one.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityEditUserinfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView changePhoto;

  @NonNull
  public final RelativeLayout nickLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userSex;

  @NonNull
  public final TextView userSign;

  private ActivityEditUserinfoBinding(@NonNull ScrollView rootView, @NonNull ImageView bgImage,
      @NonNull TextView changePhoto, @NonNull RelativeLayout nickLayout,
      @NonNull TextView nickName, @NonNull RelativeLayout sexLayout,
      @NonNull LinearLayout signLayout, @NonNull ImageView userLogo, @NonNull TextView userSex,
      @NonNull TextView userSign) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.changePhoto = changePhoto;
    this.nickLayout = nickLayout;
    this.nickName = nickName;
    this.sexLayout = sexLayout;
    this.signLayout = signLayout;
    this.userLogo = userLogo;
    this.userSex = userSex;
    this.userSign = userSign;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.changePhoto;
      TextView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.nickLayout;
      RelativeLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.signLayout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userSex;
      TextView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      id = R.id.userSign;
      TextView userSign = ViewBindings.findChildViewById(rootView, id);
      if (userSign == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all nine children are found. A root of another
      // type therefore passes every lookup and then fails with ClassCastException rather than with
      // the missing-view message.
      return new ActivityEditUserinfoBinding((ScrollView) rootView, bgImage, changePhoto,
          nickLayout, nickName, sexLayout, signLayout, userLogo, userSex, userSign);
    }
    // getResourceName maps the int id back to its full "package:type/entry" form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

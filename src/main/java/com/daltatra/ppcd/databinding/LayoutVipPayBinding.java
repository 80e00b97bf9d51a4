/*
 * Binds an already-inflated LinearLayout view tree holding a close image, a fragment container, a
 * login area with nickname text and a user image. There is no inflate method; callers inflate the
 * layout themselves and pass the root to bind. bind resolves the five ids in order, returning a
 * binding with every field set or throwing with the first missing id's resource name. The fragment
 * container is a FrameLayout that callers can use as a host for another view tree.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVipPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView userImage;

  private LayoutVipPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout loginLayout,
      @NonNull TextView nickName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.close = close;
    this.fragmentContainer = fragmentContainer;
    this.loginLayout = loginLayout;
    this.nickName = nickName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Resource ids here use underscores, as with fragment_container, nick_name and user_image,
      // while the fields use camel case; only these lookups connect them.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // loginLayout is checked between the container and the nickname, so their order in the error
      // reporting follows this sequence.
      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is not a
      // LinearLayout.
      return new LayoutVipPayBinding((LinearLayout) rootView, close, fragmentContainer,
          loginLayout, nickName, userImage);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

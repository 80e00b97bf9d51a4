/*
 * Binds the activity_music_vip layout, whose top element is a NestedScrollView rather than a
 * ConstraintLayout: inflate builds the views, and bind resolves fourteen required children by id,
 * from close_image to user_name. Found views go into typed locals and then to the private
 * constructor. The first missing id stops the sequence, and its resource name is thrown in a
 * NullPointerException. getRoot is typed as NestedScrollView to match.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;
import com.daltatra.music.widget.VipSelectView;

/**
 * Binding for layout activity_music_vip.
 */
public final class ActivityMusicVipBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so bind casts the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Button openVipButton;

  /**
   * priceRecycler and vipRecycler are separate RecyclerViews, each found under its own id.
   */
  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView vipRecycler;

  /**
   * Project VipSelectView; a different view type under vip_select throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final VipSelectView vipSelect;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView vipTitleText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView buyVip;

  @NonNull
  public final TextView expandPayType;

  @NonNull
  public final TextView musicVipInfo;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Assigns the fields in the same order bind passes them; keep bind's argument list in step with
   * this signature.
   */
  private ActivityMusicVipBinding(@NonNull NestedScrollView rootView, @NonNull ImageView closeImage, @NonNull Button openVipButton, @NonNull RecyclerView priceRecycler, @NonNull TextView priceText, @NonNull RecyclerView vipRecycler, @NonNull VipSelectView vipSelect, @NonNull TextView tipText, @NonNull TextView vipTitleText, @NonNull TextView expireText, @NonNull TextView buyVip, @NonNull TextView expandPayType, @NonNull TextView musicVipInfo, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.openVipButton = openVipButton;
    this.priceRecycler = priceRecycler;
    this.priceText = priceText;
    this.vipRecycler = vipRecycler;
    this.vipSelect = vipSelect;
    this.tipText = tipText;
    this.vipTitleText = vipTitleText;
    this.expireText = expireText;
    this.buyVip = buyVip;
    this.expandPayType = expandPayType;
    this.musicVipInfo = musicVipInfo;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only shapes the root's layout params, and
    // addView below attaches if requested. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_music_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicVipBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // close_image is searched first, so it is reported whenever it is absent, whatever other ids
      // are also missing.
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.open_vip_button;
      Button openVipButton = ViewBindings.findChildViewById(rootView, id);
      if (openVipButton == null) {
        break missingId;
      }

      id = R.id.price_recycler;
      RecyclerView priceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceRecycler == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.vip_recycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      id = R.id.vip_select;
      VipSelectView vipSelect = ViewBindings.findChildViewById(rootView, id);
      if (vipSelect == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Example: if vip_title_text is missing, the seven earlier lookups succeed and the message
      // names vip_title_text; later ids such as user_name are not checked.
      id = R.id.vip_title_text;
      TextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleText == null) {
        break missingId;
      }

      id = R.id.expire_text;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.buy_vip;
      TextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.expand_pay_type;
      TextView expandPayType = ViewBindings.findChildViewById(rootView, id);
      if (expandPayType == null) {
        break missingId;
      }

      id = R.id.music_vip_info;
      TextView musicVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (musicVipInfo == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only with all fourteen views present; a root that is not a NestedScrollView throws
      // ClassCastException in this cast.
      return new ActivityMusicVipBinding((NestedScrollView) rootView, closeImage, openVipButton, priceRecycler, priceText, vipRecycler, vipSelect, tipText, vipTitleText, expireText, buyVip, expandPayType, musicVipInfo, userImage, userName);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

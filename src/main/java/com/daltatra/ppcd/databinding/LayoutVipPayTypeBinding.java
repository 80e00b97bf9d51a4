/*
 * Binds two required child views of a pay-type layout by id. inflate adds the layout to the given
 * parent and binds against that parent, so getRoot returns the caller's parent rather than a view
 * from the layout. bind either finds every view or throws, so a built binding never has null
 * fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * VIP页面支付方式界面布局
 */
public final class LayoutVipPayTypeBinding implements ViewBinding {
  /**
   * Plain View because bind accepts any view as root, and after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * 支付方式布局
   */
  @NonNull
  public final LinearLayout vipPayLayout;

  /**
   * 协议描述
   */
  @NonNull
  public final TextView vipWebAgreement;

  private LayoutVipPayTypeBinding(@NonNull View rootView,
      @NonNull LinearLayout vipPayLayout, @NonNull TextView vipWebAgreement) {
    this.rootView = rootView;
    this.vipPayLayout = vipPayLayout;
    this.vipWebAgreement = vipWebAgreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still names the failed view; e.g. if
    // vipPayLayout is found but vipWebAgreement is not, the message ends with a name of the form
    // package:id/vipWebAgreement.
    int id;
    missingId: {
      id = R.id.vipPayLayout;
      LinearLayout vipPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPayLayout == null) {
        break missingId;
      }

      id = R.id.vipWebAgreement;
      TextView vipWebAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipWebAgreement == null) {
        break missingId;
      }

      return new LayoutVipPayTypeBinding(rootView, vipPayLayout, vipWebAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutVipPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout is inflated into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is unused since bind searches
    // parent directly.
    inflater.inflate(R.layout.layout_vip_pay_type, parent);
    return bind(parent);
  }
}

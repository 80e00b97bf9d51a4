/*
 * Binds a vip option strip and a remark text whose layout is inflated straight into a
 * caller-supplied parent. inflate always attaches to that parent and then binds the parent itself,
 * so getRoot returns the caller's ViewGroup rather than a view created here. bind keeps whatever
 * root it is given without casting it. It throws, naming the id, if either child is absent.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.vip.view.HorizontalVipView;

public final class LayoutVipClassifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalVipView vipOptions;

  @NonNull
  public final TextView vipRemark;

  private LayoutVipClassifyBinding(@NonNull View rootView, @NonNull HorizontalVipView vipOptions,
      @NonNull TextView vipRemark) {
    this.rootView = rootView;
    this.vipOptions = vipOptions;
    this.vipRemark = vipRemark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before any inflation,
    // since the content has to go into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_vip_classify, parent);
    // Binding parent means the lookups search the newly added views together with anything parent
    // already held.
    return bind(parent);
  }

  @NonNull
  public static LayoutVipClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vipOptions;
      HorizontalVipView vipOptions = ViewBindings.findChildViewById(rootView, id);
      if (vipOptions == null) {
        break missingId;
      }

      id = R.id.vipRemark;
      TextView vipRemark = ViewBindings.findChildViewById(rootView, id);
      if (vipRemark == null) {
        break missingId;
      }

      return new LayoutVipClassifyBinding(rootView, vipOptions, vipRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds a LinearLayout-rooted layout holding a HorizontalVipView and a
 * VipPayTypeView. inflate creates the tree and passes its root to bind, which finds the two
 * children by id and wraps them. If either is absent, bind throws a NullPointerException naming
 * the first one missing. The same two view ids are also bound by the invite and sale-off VIP
 * binding classes, but each class resolves them from its own layout.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.vip.view.HorizontalVipView;
import com.daltatra.ppcd.vip.view.VipPayTypeView;

/**
 * The ViewBinding class for {@code layout_fragment_normal_vip}.
 */
public final class LayoutFragmentNormalVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalVipView vipClassify;

  @NonNull
  public final VipPayTypeView vipPayType;

  private LayoutFragmentNormalVipBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalVipView vipClassify, @NonNull VipPayTypeView vipPayType) {
    this.rootView = rootView;
    this.vipClassify = vipClassify;
    this.vipPayType = vipPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentNormalVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters.
    // Attaching, if requested, follows as a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_normal_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentNormalVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vip_classify;
      HorizontalVipView vipClassify = ViewBindings.findChildViewById(rootView, id);
      if (vipClassify == null) {
        break missingId;
      }

      id = R.id.vip_pay_type;
      VipPayTypeView vipPayType = ViewBindings.findChildViewById(rootView, id);
      if (vipPayType == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new LayoutFragmentNormalVipBinding((LinearLayout) rootView, vipClassify, vipPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

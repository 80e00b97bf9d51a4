/*
 * Binds a LinearLayout root containing an EmotionIndicatorView above a ViewPager. inflate creates
 * the views from the layout resource, attaches them to parent when asked, and delegates to bind.
 * bind looks up the indicator and then the pager, and throws NullPointerException with the
 * resource name of whichever it fails to find first. A successful binding holds non-null
 * references to the root and to both children.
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
import androidx.viewpager.widget.ViewPager;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.views.emotion.EmotionIndicatorView;

public final class LayoutVipEmotionTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmotionIndicatorView vipEmotionIndicatorView;

  @NonNull
  public final ViewPager vipEmotionTabPager;

  private LayoutVipEmotionTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmotionIndicatorView vipEmotionIndicatorView, @NonNull ViewPager vipEmotionTabPager) {
    this.rootView = rootView;
    this.vipEmotionIndicatorView = vipEmotionIndicatorView;
    this.vipEmotionTabPager = vipEmotionTabPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipEmotionTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent to build the root's layout params, which is
    // why parent is passed even though attach is false.
    View root = inflater.inflate(R.layout.layout_vip_emotion_tab_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipEmotionTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is checked first, so if both views are missing the error names the
      // indicator's id.
      id = R.id.vipEmotionIndicatorView;
      EmotionIndicatorView vipEmotionIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (vipEmotionIndicatorView == null) {
        break missingId;
      }

      id = R.id.vipEmotionTabPager;
      ViewPager vipEmotionTabPager = ViewBindings.findChildViewById(rootView, id);
      if (vipEmotionTabPager == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new LayoutVipEmotionTabFragmentBinding((LinearLayout) rootView,
          vipEmotionIndicatorView, vipEmotionTabPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted layout holding an EmotionIndicatorView and a ViewPager. bind looks
 * up both children by id and returns a holder with final references, or throws if either one is
 * absent. There is no inflate factory here, so callers inflate the view themselves and pass its
 * root to bind.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brilerex.ifvod.R;
import com.daltatra.ppcd.views.emotion.EmotionIndicatorView;

public final class LayoutEmotionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmotionIndicatorView emotionIndicatorView;

  @NonNull
  public final ViewPager emotionPager;

  private LayoutEmotionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmotionIndicatorView emotionIndicatorView, @NonNull ViewPager emotionPager) {
    this.rootView = rootView;
    this.emotionIndicatorView = emotionIndicatorView;
    this.emotionPager = emotionPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so a missing emotionPager leaves id equal to R.id.emotionPager and the
    // message names that view.
    missingId: {
      id = R.id.emotionIndicatorView;
      EmotionIndicatorView emotionIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (emotionIndicatorView == null) {
        break missingId;
      }

      id = R.id.emotionPager;
      ViewPager emotionPager = ViewBindings.findChildViewById(rootView, id);
      if (emotionPager == null) {
        break missingId;
      }

      return new LayoutEmotionFragmentBinding((LinearLayout) rootView, emotionIndicatorView,
          emotionPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

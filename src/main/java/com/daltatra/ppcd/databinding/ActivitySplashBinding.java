/*
 * Wraps the splash layout's view tree in a binding with typed references to its root FrameLayout
 * and four child views. Callers either call inflate, which inflates the layout and hands the new
 * root to bind, or pass an already inflated root straight to bind. bind looks up each required id
 * in a fixed order and throws on the first one not found, so a binding is built only when every
 * field can be set.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout defaultSplash;

  @NonNull
  public final TextView skipTips;

  @NonNull
  public final LinearLayout splashContent;

  @NonNull
  public final ImageView splashImage;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout defaultSplash,
      @NonNull TextView skipTips, @NonNull LinearLayout splashContent,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.defaultSplash = defaultSplash;
    this.skipTips = skipTips;
    this.splashContent = splashContent;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given: the parent still supplies layout
    // params, but the call then returns the layout's own root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.defaultSplash;
      LinearLayout defaultSplash = ViewBindings.findChildViewById(rootView, id);
      if (defaultSplash == null) {
        break missingId;
      }

      id = R.id.skipTips;
      TextView skipTips = ViewBindings.findChildViewById(rootView, id);
      if (skipTips == null) {
        break missingId;
      }

      id = R.id.splashContent;
      LinearLayout splashContent = ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }

      id = R.id.splashImage;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, defaultSplash, skipTips,
          splashContent, splashImage);
    }
    // Reached only through a break. For example, if skipTips is absent, id still holds
    // R.id.skipTips, so the message names that entry even though defaultSplash was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_add_music_anim layout, which exposes no child views: bind only checks the root
 * and casts it to LinearLayout.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout layout_add_music_anim.
 */
public final class LayoutAddMusicAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAddMusicAnimBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddMusicAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddMusicAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches on request and throws NullPointerException when parent
    // is null.
    View root = inflater.inflate(R.layout.layout_add_music_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddMusicAnimBinding bind(@NonNull View rootView) {
    // The only check here: a null root throws NullPointerException with the message rootView, and
    // a root that is not a LinearLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutAddMusicAnimBinding((LinearLayout) rootView);
  }
}

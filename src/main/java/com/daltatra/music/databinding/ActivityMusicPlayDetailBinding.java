/*
 * Binds the activity_music_play_detail layout: inflate builds the tree, and bind resolves five
 * required children (back_image, cover_image, pager, tab, guideline) in that order and keeps them
 * as final typed fields. If one is absent, the NullPointerException names the id being searched at
 * that moment, by its resource name.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltatra.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout activity_music_play_detail.
 */
public final class ActivityMusicPlayDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView coverImage;

  /**
   * ViewPager2 placed in the same layout as tab; the binding only stores both and does not link
   * them.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tab;

  /**
   * A Guideline is still a View in the tree, so it is looked up and required like the visible
   * children.
   */
  @NonNull
  public final Guideline guideline;

  private ActivityMusicPlayDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage, @NonNull ImageView coverImage, @NonNull ViewPager2 pager, @NonNull TabLayout tab, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.coverImage = coverImage;
    this.pager = pager;
    this.tab = tab;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation; addView does the attaching
    // separately.
    View root = inflater.inflate(R.layout.activity_music_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it names the first missing view, for example tab
    // if back_image, cover_image and pager were all found.
    int id;
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ActivityMusicPlayDetailBinding((ConstraintLayout) rootView, backImage, coverImage, pager, tab, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

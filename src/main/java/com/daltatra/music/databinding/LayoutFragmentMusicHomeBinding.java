/*
 * Gives typed access to a screen layout made of a TabLayout, a header TextView and two ViewPager2
 * widgets under a ConstraintLayout root. inflate creates the tree and calls bind. bind finds each
 * child by id and returns a holder only when all four are present.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltatra.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout layout_fragment_music_home.
 */
public final class LayoutFragmentMusicHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout musicTabs;

  @NonNull
  public final TextView headerText;

  /**
   * Found under music_pager, an id separate from view_pager, so this is a different ViewPager2
   * instance from viewPager.
   */
  @NonNull
  public final ViewPager2 musicPager;

  private LayoutFragmentMusicHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout musicTabs, @NonNull TextView headerText, @NonNull ViewPager2 musicPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.musicTabs = musicTabs;
    this.headerText = headerText;
    this.musicPager = musicPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent later, and only when asked, so a null parent works when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_fragment_music_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMusicHomeBinding bind(@NonNull View rootView) {
    int id;
    // The search order is view_pager, music_tabs, header_text, music_pager. When one lookup
    // returns null, the block is left with id pointing at that view. A layout missing both
    // header_text and music_pager therefore reports header_text.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.music_tabs;
      TabLayout musicTabs = ViewBindings.findChildViewById(rootView, id);
      if (musicTabs == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.music_pager;
      ViewPager2 musicPager = ViewBindings.findChildViewById(rootView, id);
      if (musicPager == null) {
        break missingId;
      }

      return new LayoutFragmentMusicHomeBinding((ConstraintLayout) rootView, viewPager, musicTabs, headerText, musicPager);
    }
    // Reaching this line means one lookup returned null; its id is turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

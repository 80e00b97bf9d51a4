/*
 * Binds a quality picker layout made of a title, a RecyclerView of options and a Button, under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds the three children by
 * id and returns a holder only if all of them exist.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.music.R;

public final class LayoutMusicQualitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view with id open_vip in this layout must be a Button, or bind fails
   * at the assignment with a ClassCastException.
   */
  @NonNull
  public final Button openVip;

  @NonNull
  public final RecyclerView qualityRecycler;

  @NonNull
  public final TextView title;

  private LayoutMusicQualitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button openVip, @NonNull RecyclerView qualityRecycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.openVip = openVip;
    this.qualityRecycler = qualityRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicQualitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicQualitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.layout_music_quality_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicQualitySelectBinding bind(@NonNull View rootView) {
    int id;
    // The order is open_vip, quality_recycler, title. A missing quality_recycler leaves id at that
    // value, and title is never searched.
    missingId: {
      id = R.id.open_vip;
      Button openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.quality_recycler;
      RecyclerView qualityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (qualityRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutMusicQualitySelectBinding((ConstraintLayout) rootView, openVip,
          qualityRecycler, title);
    }
    // The name of the failed id goes into the exception so that the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

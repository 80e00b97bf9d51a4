/*
 * Binds a list item layout with a cover image and three texts for title, artist and duration under
 * a LinearLayout root. inflate creates the tree and passes it to bind. bind resolves each child by
 * id in sequence and throws for the first one that is absent.
 */
package com.daltatra.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.music.R;

/**
 * Binding for layout layout_mv_item.
 */
public final class LayoutMvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  private LayoutMvItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView artistText, @NonNull ImageView coverImage, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.artistText = artistText;
    this.coverImage = coverImage;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params during inflation, while adding is left to the check
    // below, so each call adds the root at most once.
    View root = inflater.inflate(R.layout.layout_mv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMvItemBinding bind(@NonNull View rootView) {
    int id;
    // Searched in the order title_text, artist_text, cover_image, duration_text. If cover_image
    // were missing, the message would name cover_image and duration_text would not be looked up.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artist_text;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutMvItemBinding((LinearLayout) rootView, titleText, artistText, coverImage, durationText);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a location-picker layout rooted at a LinearLayout to eight children. These are two
 * RelativeLayout rows, each with an ImageView and a plain View, plus a TextView and a
 * RecyclerView. bind walks the IDs in a fixed order and leaves its labeled block at the first
 * missing child so the exception can name it. Otherwise it builds the binding through the private
 * constructor, and the instance then just exposes the final fields and the root.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityDynamicLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noLocation;

  @NonNull
  public final ImageView noLocationImg;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View noLocationLine;

  @NonNull
  public final RelativeLayout oldLocation;

  @NonNull
  public final ImageView oldLocationImg;

  @NonNull
  public final View oldLocationLine;

  @NonNull
  public final TextView oldLocationName;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDynamicLocationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noLocation, @NonNull ImageView noLocationImg,
      @NonNull View noLocationLine, @NonNull RelativeLayout oldLocation,
      @NonNull ImageView oldLocationImg, @NonNull View oldLocationLine,
      @NonNull TextView oldLocationName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noLocation = noLocation;
    this.noLocationImg = noLocationImg;
    this.noLocationLine = noLocationLine;
    this.oldLocation = oldLocation;
    this.oldLocationImg = oldLocationImg;
    this.oldLocationLine = oldLocationLine;
    this.oldLocationName = oldLocationName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of the root's direct children. A root that is not a
   * ViewGroup therefore makes every lookup return null, and bind throws naming noLocation, the
   * first ID checked.
   */
  @NonNull
  public static ActivityDynamicLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noLocation;
      RelativeLayout noLocation = ViewBindings.findChildViewById(rootView, id);
      if (noLocation == null) {
        break missingId;
      }

      id = R.id.noLocationImg;
      ImageView noLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (noLocationImg == null) {
        break missingId;
      }

      // For this View-typed lookup only absence leads to the error path; a mismatched class cannot
      // fail here.
      id = R.id.noLocationLine;
      View noLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (noLocationLine == null) {
        break missingId;
      }

      id = R.id.oldLocation;
      RelativeLayout oldLocation = ViewBindings.findChildViewById(rootView, id);
      if (oldLocation == null) {
        break missingId;
      }

      id = R.id.oldLocationImg;
      ImageView oldLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (oldLocationImg == null) {
        break missingId;
      }

      id = R.id.oldLocationLine;
      View oldLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (oldLocationLine == null) {
        break missingId;
      }

      id = R.id.oldLocationName;
      TextView oldLocationName = ViewBindings.findChildViewById(rootView, id);
      if (oldLocationName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException rather than a missing-ID message.
      return new ActivityDynamicLocationBinding((LinearLayout) rootView, noLocation, noLocationImg,
          noLocationLine, oldLocation, oldLocationImg, oldLocationLine, oldLocationName,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

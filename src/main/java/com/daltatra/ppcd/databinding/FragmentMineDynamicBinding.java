/*
 * Binds a LinearLayout-rooted layout to typed fields. bind looks up five required child views by
 * resource ID, and the private constructor stores them along with the root. The root is exposed
 * twice, as rootView through getRoot and as the public layout field, and both refer to the same
 * object. If any lookup returns null, bind stops at that view and throws with its resource name,
 * so an instance built by bind has every field non-null.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.LoadingRecyclerView;

public final class FragmentMineDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final TextView releaseFailText;

  @NonNull
  public final TextView releasingText;

  @NonNull
  public final RecyclerView rvReleaseFailDynamic;

  @NonNull
  public final RecyclerView rvReleasingDynamic;

  private FragmentMineDynamicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LoadingRecyclerView recyclerView, @NonNull TextView releaseFailText,
      @NonNull TextView releasingText, @NonNull RecyclerView rvReleaseFailDynamic,
      @NonNull RecyclerView rvReleasingDynamic) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.releaseFailText = releaseFailText;
    this.releasingText = releasingText;
    this.rvReleaseFailDynamic = rvReleaseFailDynamic;
    this.rvReleasingDynamic = rvReleasingDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDynamicBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that came back null.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.release_fail_text;
      TextView releaseFailText = ViewBindings.findChildViewById(rootView, id);
      if (releaseFailText == null) {
        break missingId;
      }

      id = R.id.releasing_text;
      TextView releasingText = ViewBindings.findChildViewById(rootView, id);
      if (releasingText == null) {
        break missingId;
      }

      id = R.id.rv_release_fail_dynamic;
      RecyclerView rvReleaseFailDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseFailDynamic == null) {
        break missingId;
      }

      id = R.id.rv_releasing_dynamic;
      RecyclerView rvReleasingDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvReleasingDynamic == null) {
        break missingId;
      }

      return new FragmentMineDynamicBinding((LinearLayout) rootView, layout, recyclerView,
          releaseFailText, releasingText, rvReleaseFailDynamic, rvReleasingDynamic);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The checks run
    // in field order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

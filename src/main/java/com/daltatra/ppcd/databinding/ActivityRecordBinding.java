/*
 * Binds a LinearLayout root to a text view, a TabLayout, a CustomViewpager and a nested
 * LayoutEditBottomBinding. bind resolves each id in turn. The edit panel is found as a plain View
 * and passed to the nested binding's own bind, and the object keeps that nested binding rather
 * than the view. The first missing id ends the method with an exception that names it.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.google.android.material.tabs.TabLayout;
import com.daltatra.ppcd.views.widget.CustomViewpager;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the nested binding, not a view; callers reach the panel's children through it.
   */
  @NonNull
  public final LayoutEditBottomBinding editBottom;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TabLayout headerTab;

  @NonNull
  public final CustomViewpager viewPager;

  private ActivityRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEditBottomBinding editBottom, @NonNull TextView editText,
      @NonNull TabLayout headerTab, @NonNull CustomViewpager viewPager) {
    this.rootView = rootView;
    this.editBottom = editBottom;
    this.editText = editText;
    this.headerTab = headerTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The editBottom field is filled from the id editContent, not an id named editBottom, so
      // renaming either side must keep that pairing.
      id = R.id.editContent;
      View editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }
      // The nested bind runs before editText, headerTab and viewPager are looked up, so anything
      // it throws surfaces ahead of those checks.
      LayoutEditBottomBinding editBottom = LayoutEditBottomBinding.bind(editContent);

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.headerTab;
      TabLayout headerTab = ViewBindings.findChildViewById(rootView, id);
      if (headerTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewpager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another root type fails with
      // ClassCastException instead of the missing-view message.
      return new ActivityRecordBinding((LinearLayout) rootView, editBottom, editText, headerTab,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose LinearLayout root has no child views that need binding. inflate loads
 * R.layout.activity_credit_card_notice, and bind only checks and casts that root.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.library.R;

/**
 * Binding for layout activity_credit_card_notice.
 */
public final class ActivityCreditCardNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCreditCardNoticeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so layout params can come from parent, then attaches by hand when
   * asked; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityCreditCardNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_card_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardNoticeBinding bind(@NonNull View rootView) {
    // bind makes no id lookups, so this null check is its only test before the cast; a root that
    // is not a LinearLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityCreditCardNoticeBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the layout_uploaded_classify layout: a LinearLayout root holding cancel and sure TextViews
 * and a WheelView from the gzuliyujiang wheelview library. Either inflate overload ends in bind,
 * which finds cancel, scrollPickerView and sure in that order, breaks out at the first absent one
 * and throws a NullPointerException naming it. With all three found, the private constructor
 * stores them as final fields.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class LayoutUploadedClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as the library WheelView, so the layout must place that class under scrollPickerView or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final WheelView scrollPickerView;

  @NonNull
  public final TextView sure;

  private LayoutUploadedClassifyBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull WheelView scrollPickerView, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.scrollPickerView = scrollPickerView;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadedClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadedClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_uploaded_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadedClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // If cancel exists but this lookup misses, id stays R.id.scrollPickerView and the thrown
      // message names that ID rather than sure.
      id = R.id.scrollPickerView;
      WheelView scrollPickerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollPickerView == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast still throws ClassCastException
      // if it is not a LinearLayout.
      return new LayoutUploadedClassifyBinding((LinearLayout) rootView, cancel, scrollPickerView,
          sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

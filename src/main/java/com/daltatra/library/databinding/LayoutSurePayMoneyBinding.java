/*
 * Holds typed references to the amount text and the pay button of layout_sure_pay_money, under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind looks each view
 * up by id and builds the binding only when all of them are found; otherwise it throws, naming the
 * first id that is missing.
 */
package com.daltatra.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltatra.library.R;

/**
 * Binding for layout layout_sure_pay_money: the amount to pay and the button that confirms it.
 */
public final class LayoutSurePayMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sureMoney;

  @NonNull
  public final TextView surePayButton;

  private LayoutSurePayMoneyBinding(@NonNull LinearLayout rootView, @NonNull TextView sureMoney, @NonNull TextView surePayButton) {
    this.rootView = rootView;
    this.sureMoney = sureMoney;
    this.surePayButton = surePayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurePayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurePayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so it is attached only when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_sure_pay_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurePayMoneyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the single error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.sure_money;
      TextView sureMoney = ViewBindings.findChildViewById(rootView, id);
      if (sureMoney == null) {
        break missingId;
      }

      id = R.id.sure_pay_button;
      TextView surePayButton = ViewBindings.findChildViewById(rootView, id);
      if (surePayButton == null) {
        break missingId;
      }

      // The cast expects the given view to be the layout's LinearLayout root.
      return new LayoutSurePayMoneyBinding((LinearLayout) rootView, sureMoney, surePayButton);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

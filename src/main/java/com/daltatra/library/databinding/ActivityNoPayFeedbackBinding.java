/*
 * Holds typed references to the views of a feedback form laid out under a NestedScrollView: text
 * input, a RecyclerView, action TextViews and two LinearLayout sections. bind is the only way to
 * create an instance, since this class has no inflate method. It looks up seven ids under a
 * supplied root in a fixed order and passes them to the private constructor. A null result from
 * any lookup ends the search and throws with that view's resource name.
 */
package com.daltatra.library.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltatra.library.R;

public final class ActivityNoPayFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView continuePay;

  @NonNull
  public final EditText editContext;

  @NonNull
  public final TextView goToManOption;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final LinearLayout thanksLayout;

  private ActivityNoPayFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView continuePay, @NonNull EditText editContext,
      @NonNull TextView goToManOption, @NonNull RecyclerView recyclerView, @NonNull TextView submit,
      @NonNull LinearLayout submitLayout, @NonNull LinearLayout thanksLayout) {
    this.rootView = rootView;
    this.continuePay = continuePay;
    this.editContext = editContext;
    this.goToManOption = goToManOption;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.submitLayout = submitLayout;
    this.thanksLayout = thanksLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoPayFeedbackBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it names the first view that was not found, and
    // views after it in the order are never looked up.
    int id;
    missingId: {
      id = R.id.continuePay;
      TextView continuePay = ViewBindings.findChildViewById(rootView, id);
      if (continuePay == null) {
        break missingId;
      }

      id = R.id.editContext;
      EditText editContext = ViewBindings.findChildViewById(rootView, id);
      if (editContext == null) {
        break missingId;
      }

      id = R.id.goToManOption;
      TextView goToManOption = ViewBindings.findChildViewById(rootView, id);
      if (goToManOption == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById is generic, so the result is typed by this assignment; a view with this
      // id but of another class would raise ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.thanksLayout;
      LinearLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      // Casting to NestedScrollView assumes the caller passed the layout's own root, not one of
      // its children.
      return new ActivityNoPayFeedbackBinding((NestedScrollView) rootView, continuePay, editContext,
          goToManOption, recyclerView, submit, submitLayout, thanksLayout);
    }
    // Example: if submit is absent, id was last set to R.id.submit, so the message ends with
    // id/submit and both LinearLayouts after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

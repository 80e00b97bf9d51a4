/*
 * Binds a LinearLayout root to an area label, both an email field and a phone field, an error
 * label, an action text view, an edit layout and a tips label. bind finds each id in a fixed order
 * and throws, naming the first absent one. Both input fields are required at once, so the layout
 * must contain both even if only one is shown at a time.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView field also accepts subclasses such as Button, so the view under this id only needs
   * to extend TextView.
   */
  @NonNull
  public final TextView areaNumb;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final EditText phoneNumbEdit;

  /**
   * Held as a LinearLayout separate from the two fields inside its name's scope, so callers can
   * change its visibility or children without touching the fields directly.
   */
  @NonNull
  public final LinearLayout retrievePasswordEditLayout;

  @NonNull
  public final TextView retrievePasswordTipsText;

  /**
   * emailEdit and phoneNumbEdit are separated by other parameters, but errorTips and nextBtn are
   * adjacent TextViews; swapping them in the call would compile and silently wire the wrong views.
   */
  private ActivityRetrievePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaNumb, @NonNull EditText emailEdit, @NonNull TextView errorTips,
      @NonNull TextView nextBtn, @NonNull EditText phoneNumbEdit,
      @NonNull LinearLayout retrievePasswordEditLayout,
      @NonNull TextView retrievePasswordTipsText) {
    this.rootView = rootView;
    this.areaNumb = areaNumb;
    this.emailEdit = emailEdit;
    this.errorTips = errorTips;
    this.nextBtn = nextBtn;
    this.phoneNumbEdit = phoneNumbEdit;
    this.retrievePasswordEditLayout = retrievePasswordEditLayout;
    this.retrievePasswordTipsText = retrievePasswordTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For example, with emailEdit and phoneNumbEdit both missing, the exception names emailEdit
   * because it is checked second and phoneNumbEdit fifth.
   */
  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.areaNumb;
      TextView areaNumb = ViewBindings.findChildViewById(rootView, id);
      if (areaNumb == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The found view is cast to EditText on assignment; a plain TextView under this id would
      // fail with ClassCastException.
      id = R.id.phoneNumbEdit;
      EditText phoneNumbEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbEdit == null) {
        break missingId;
      }

      id = R.id.retrievePasswordEditLayout;
      LinearLayout retrievePasswordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (retrievePasswordEditLayout == null) {
        break missingId;
      }

      id = R.id.retrievePasswordTipsText;
      TextView retrievePasswordTipsText = ViewBindings.findChildViewById(rootView, id);
      if (retrievePasswordTipsText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // seven lookups have succeeded.
      return new ActivityRetrievePasswordBinding((LinearLayout) rootView, areaNumb, emailEdit,
          errorTips, nextBtn, phoneNumbEdit, retrievePasswordEditLayout, retrievePasswordTipsText);
    }
    // The name comes from the root's Resources, so it resolves the same id used in the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

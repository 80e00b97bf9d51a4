/*
 * Binds six child views under a ScrollView root, among them a LoadingRecyclerView and a
 * FlowLayout, and keeps them in public final fields. bind searches for each id in turn, and every
 * search must succeed before the private constructor runs. The first failure is reported by
 * resource name in a NullPointerException. getRoot returns the ScrollView itself.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.daltatra.library.views.FlowLayout;
import com.base.library.view.LoadingRecyclerView;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView country;

  @NonNull
  public final EditText emailEdit;

  /**
   * Typed from com.base.library.view. If the view under imageSelected is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LoadingRecyclerView imageSelected;

  @NonNull
  public final FlowLayout internetEnvironment;

  @NonNull
  public final EditText questionDesc;

  private ActivityFeedBackBinding(@NonNull ScrollView rootView, @NonNull Button buttonSubmit,
      @NonNull TextView country, @NonNull EditText emailEdit,
      @NonNull LoadingRecyclerView imageSelected, @NonNull FlowLayout internetEnvironment,
      @NonNull EditText questionDesc) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.country = country;
    this.emailEdit = emailEdit;
    this.imageSelected = imageSelected;
    this.internetEnvironment = internetEnvironment;
    this.questionDesc = questionDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.imageSelected;
      LoadingRecyclerView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.internetEnvironment;
      FlowLayout internetEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (internetEnvironment == null) {
        break missingId;
      }

      id = R.id.questionDesc;
      EditText questionDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionDesc == null) {
        break missingId;
      }

      // The ScrollView cast comes after all six lookups, so a root of the wrong type gives
      // ClassCastException, not the missing-view message.
      return new ActivityFeedBackBinding((ScrollView) rootView, buttonSubmit, country, emailEdit,
          imageSelected, internetEnvironment, questionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

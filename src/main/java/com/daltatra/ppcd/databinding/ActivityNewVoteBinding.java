/*
 * Collects the views under a ScrollView root: a text field, two LinearLayouts, a RadioGroup with
 * two RadioButtons, and a Button. bind looks up the seven ids in field order and builds the
 * binding only when all are present. Otherwise it throws with the resource name of the first
 * missing id. The binding only hands out references. Reading the text, checking the selection or
 * adding child views to the containers is left to callers.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityNewVoteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addOptionContent;

  /**
   * fewSelect and singleSelect are each located directly under rootView, not through radioSelect,
   * so nothing here checks that they sit inside that group.
   */
  @NonNull
  public final RadioButton fewSelect;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RadioGroup radioSelect;

  @NonNull
  public final RadioButton singleSelect;

  @NonNull
  public final Button submitVote;

  @NonNull
  public final EditText voteTitle;

  private ActivityNewVoteBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addOptionContent, @NonNull RadioButton fewSelect,
      @NonNull LinearLayout optionsContainer, @NonNull RadioGroup radioSelect,
      @NonNull RadioButton singleSelect, @NonNull Button submitVote,
      @NonNull EditText voteTitle) {
    this.rootView = rootView;
    this.addOptionContent = addOptionContent;
    this.fewSelect = fewSelect;
    this.optionsContainer = optionsContainer;
    this.radioSelect = radioSelect;
    this.singleSelect = singleSelect;
    this.submitVote = submitVote;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addOptionContent;
      LinearLayout addOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (addOptionContent == null) {
        break missingId;
      }

      id = R.id.fewSelect;
      RadioButton fewSelect = ViewBindings.findChildViewById(rootView, id);
      if (fewSelect == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.radioSelect;
      RadioGroup radioSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioSelect == null) {
        break missingId;
      }

      id = R.id.singleSelect;
      RadioButton singleSelect = ViewBindings.findChildViewById(rootView, id);
      if (singleSelect == null) {
        break missingId;
      }

      id = R.id.submitVote;
      Button submitVote = ViewBindings.findChildViewById(rootView, id);
      if (submitVote == null) {
        break missingId;
      }

      // As the last lookup, voteTitle is checked only after the six other views were found. If any
      // earlier one is absent, this line never runs.
      id = R.id.voteTitle;
      EditText voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView. The cast follows the lookups,
      // so missing children are reported first.
      return new ActivityNewVoteBinding((ScrollView) rootView, addOptionContent, fewSelect,
          optionsContainer, radioSelect, singleSelect, submitVote, voteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

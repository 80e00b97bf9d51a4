/*
 * Binds R.layout.layout_input_key_word: a LinearLayout root holding a Button, a TextView and an
 * EditText. Both inflate forms end in bind. bind finds the three children by id in order and hands
 * them to the private constructor. A missing child ends bind with a NullPointerException naming
 * that id instead of returning a binding.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutInputKeyWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button addKeyWord;

  @NonNull
  public final TextView inputCounter;

  @NonNull
  public final EditText inputEdit;

  private LayoutInputKeyWordBinding(@NonNull LinearLayout root, @NonNull Button addKeyWord,
      @NonNull TextView inputCounter, @NonNull EditText inputEdit) {
    this.root = root;
    this.addKeyWord = addKeyWord;
    this.inputCounter = inputCounter;
    this.inputEdit = inputEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutInputKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated top view, not the parent, is returned and can
    // be cast in bind.
    View root = inflater.inflate(R.layout.layout_input_key_word, parent, false);
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputKeyWordBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.addKeyWord;
      Button addKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (addKeyWord == null) {
        break missingId;
      }

      id = R.id.inputCounter;
      TextView inputCounter = ViewBindings.findChildViewById(rootView, id);
      if (inputCounter == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new LayoutInputKeyWordBinding((LinearLayout) rootView, addKeyWord, inputCounter,
          inputEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a layout with a LinearLayout root and binds two buttons, two text views and a
 * RecyclerView by id, plus the root itself as contentLayout. inflate delegates to bind, which
 * checks each id in order and throws naming the first absent one, so every field is non-null once
 * construction succeeds.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * 屏蔽词页面布局
 */
public final class LayoutWordForbiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 添加屏蔽词
   */
  @NonNull
  public final Button addWord;

  @NonNull
  public final Button addWordTop;

  /**
   * 提示文字
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Unlike the other fields this is not looked up by id; bind assigns the root itself, so it is
   * the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * 屏蔽词数量
   */
  @NonNull
  public final TextView wordForbiddenNum;

  @NonNull
  public final RecyclerView wordList;

  private LayoutWordForbiddenBinding(@NonNull LinearLayout rootView, @NonNull Button addWord,
      @NonNull Button addWordTop, @NonNull TextView emptyText,
      @NonNull LinearLayout contentLayout, @NonNull TextView wordForbiddenNum,
      @NonNull RecyclerView wordList) {
    this.rootView = rootView;
    this.addWord = addWord;
    this.addWordTop = addWordTop;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.wordForbiddenNum = wordForbiddenNum;
    this.wordList = wordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWordForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must add getRoot() to the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWordForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; the flag below decides
    // attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_word_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWordForbiddenBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a break reports that view; e.g. if addWord and
    // addWordTop exist but emptyText does not, the exception names emptyText.
    int id;
    missingId: {
      id = R.id.addWord;
      Button addWord = ViewBindings.findChildViewById(rootView, id);
      if (addWord == null) {
        break missingId;
      }

      id = R.id.addWordTop;
      Button addWordTop = ViewBindings.findChildViewById(rootView, id);
      if (addWordTop == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // No lookup is needed, so nothing can break here; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.wordForbiddenNum;
      TextView wordForbiddenNum = ViewBindings.findChildViewById(rootView, id);
      if (wordForbiddenNum == null) {
        break missingId;
      }

      id = R.id.wordList;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      return new LayoutWordForbiddenBinding((LinearLayout) rootView, addWord, addWordTop,
          emptyText, contentLayout, wordForbiddenNum, wordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

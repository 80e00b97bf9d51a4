/*
 * Inflates a layout whose root is a LinearLayout and gathers eleven required child views into
 * public final fields. Both inflate overloads funnel into bind, which looks up each id in a fixed
 * order and throws on the first one absent, so a binding is either complete or never created.
 * Unless attachToParent is true, callers must place getRoot() in the view hierarchy themselves.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

/**
 * 投票弹框布局
 */
public final class LayoutVoteOptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 结果显示布局
   */
  @NonNull
  public final LinearLayout addResultLayout;

  /**
   * 取消
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView close;

  /**
   * 弹框标题
   */
  @NonNull
  public final TextView dialogTitle;

  /**
   * 多选提示
   */
  @NonNull
  public final TextView moreChoiceTips;

  @NonNull
  public final RecyclerView recyclerOptionView;

  @NonNull
  public final TextView vote;

  /**
   * 点击投票按钮
   */
  @NonNull
  public final LinearLayout voteClickLayout;

  /**
   * 投票人数
   */
  @NonNull
  public final TextView voteCounts;

  /**
   * 投票信息
   */
  @NonNull
  public final TextView voteTips;

  /**
   * 投票标题
   */
  @NonNull
  public final TextView voteTitle;

  /**
   * Private so instances only come from bind, which has already checked every argument for null.
   */
  private LayoutVoteOptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addResultLayout, @NonNull TextView cancel, @NonNull TextView close,
      @NonNull TextView dialogTitle, @NonNull TextView moreChoiceTips,
      @NonNull RecyclerView recyclerOptionView, @NonNull TextView vote,
      @NonNull LinearLayout voteClickLayout, @NonNull TextView voteCounts,
      @NonNull TextView voteTips, @NonNull TextView voteTitle) {
    this.rootView = rootView;
    this.addResultLayout = addResultLayout;
    this.cancel = cancel;
    this.close = close;
    this.dialogTitle = dialogTitle;
    this.moreChoiceTips = moreChoiceTips;
    this.recyclerOptionView = recyclerOptionView;
    this.vote = vote;
    this.voteClickLayout = voteClickLayout;
    this.voteCounts = voteCounts;
    this.voteTips = voteTips;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // so attaching depends only on the flag below.
    View root = inflater.inflate(R.layout.layout_vote_option_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteOptionDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still holds the failed id; e.g.
    // when the first seven lookups succeed and voteClickLayout is absent, the message ends with
    // voteClickLayout's resource name.
    int id;
    missingId: {
      id = R.id.addResultLayout;
      LinearLayout addResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (addResultLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.moreChoiceTips;
      TextView moreChoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (moreChoiceTips == null) {
        break missingId;
      }

      id = R.id.recyclerOptionView;
      RecyclerView recyclerOptionView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptionView == null) {
        break missingId;
      }

      id = R.id.vote;
      TextView vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      id = R.id.voteClickLayout;
      LinearLayout voteClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteClickLayout == null) {
        break missingId;
      }

      id = R.id.voteCounts;
      TextView voteCounts = ViewBindings.findChildViewById(rootView, id);
      if (voteCounts == null) {
        break missingId;
      }

      id = R.id.voteTips;
      TextView voteTips = ViewBindings.findChildViewById(rootView, id);
      if (voteTips == null) {
        break missingId;
      }

      id = R.id.voteTitle;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutVoteOptionDialogBinding((LinearLayout) rootView, addResultLayout, cancel,
          close, dialogTitle, moreChoiceTips, recyclerOptionView, vote, voteClickLayout,
          voteCounts, voteTips, voteTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

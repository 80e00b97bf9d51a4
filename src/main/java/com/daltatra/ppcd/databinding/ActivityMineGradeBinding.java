/*
 * Wraps a NestedScrollView root and the ten child views beneath it that this screen uses. Callers
 * pass an already inflated tree to bind. bind looks up each required id in turn and either returns
 * a binding that holds all of them or throws when one is absent. Every field is final and set once
 * in the private constructor, so a binding keeps referring to the views of the tree it was built
 * from.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivityMineGradeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView exp;

  @NonNull
  public final TextView gradeExp;

  @NonNull
  public final TextView gradeExpTips;

  @NonNull
  public final TextView gradeExpValue;

  @NonNull
  public final ImageView gradePic;

  @NonNull
  public final TextView gradePrivilege;

  @NonNull
  public final RecyclerView gradeRecycler;

  @NonNull
  public final TextView gradeTips;

  @NonNull
  public final ImageView levelImage;

  /**
   * Typed as plain View, so a widget of any kind carrying the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityMineGradeBinding(@NonNull NestedScrollView rootView, @NonNull TextView exp,
      @NonNull TextView gradeExp, @NonNull TextView gradeExpTips, @NonNull TextView gradeExpValue,
      @NonNull ImageView gradePic, @NonNull TextView gradePrivilege,
      @NonNull RecyclerView gradeRecycler, @NonNull TextView gradeTips,
      @NonNull ImageView levelImage, @NonNull View line) {
    this.rootView = rootView;
    this.exp = exp;
    this.gradeExp = gradeExp;
    this.gradeExpTips = gradeExpTips;
    this.gradeExpValue = gradeExpValue;
    this.gradePic = gradePic;
    this.gradePrivilege = gradePrivilege;
    this.gradeRecycler = gradeRecycler;
    this.gradeTips = gradeTips;
    this.levelImage = levelImage;
    this.line = line;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Checks run in field order, so when several views are missing only the first is reported. For
   * example, if exp and gradeExp are found but gradeExpTips is not, id still holds
   * R.id.gradeExpTips at the break and the exception names that id.
   */
  @NonNull
  public static ActivityMineGradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.gradeExp;
      TextView gradeExp = ViewBindings.findChildViewById(rootView, id);
      if (gradeExp == null) {
        break missingId;
      }

      id = R.id.gradeExpTips;
      TextView gradeExpTips = ViewBindings.findChildViewById(rootView, id);
      if (gradeExpTips == null) {
        break missingId;
      }

      id = R.id.gradeExpValue;
      TextView gradeExpValue = ViewBindings.findChildViewById(rootView, id);
      if (gradeExpValue == null) {
        break missingId;
      }

      id = R.id.gradePic;
      ImageView gradePic = ViewBindings.findChildViewById(rootView, id);
      if (gradePic == null) {
        break missingId;
      }

      id = R.id.gradePrivilege;
      TextView gradePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (gradePrivilege == null) {
        break missingId;
      }

      id = R.id.gradeRecycler;
      RecyclerView gradeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gradeRecycler == null) {
        break missingId;
      }

      id = R.id.gradeTips;
      TextView gradeTips = ViewBindings.findChildViewById(rootView, id);
      if (gradeTips == null) {
        break missingId;
      }

      id = R.id.levelImage;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast follows all lookups, so a missing child is reported before a root of the wrong
      // type, which would raise ClassCastException here.
      return new ActivityMineGradeBinding((NestedScrollView) rootView, exp, gradeExp, gradeExpTips,
          gradeExpValue, gradePic, gradePrivilege, gradeRecycler, gradeTips, levelImage, line);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/gradeExpTips rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

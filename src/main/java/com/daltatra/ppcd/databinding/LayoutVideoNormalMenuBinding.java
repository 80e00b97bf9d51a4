/*
 * Binds the normal video menu layout. Its LinearLayout root holds two RecyclerViews (menuList and
 * disableMenuList), title and description texts, a VIP button, a scroll view and a divider view.
 * inflate creates the view detached and then calls bind. bind looks up every child in a fixed
 * order and either returns a holder with all of them or throws NullPointerException naming the
 * first ID not found. The public fields are final, so a binding never changes which views it
 * points at; pointing at new views means calling bind again.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutVideoNormalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView disableMenuList;

  @NonNull
  public final TextView disableTitle;

  @NonNull
  public final RelativeLayout disableTitleContent;

  @NonNull
  public final TextView enableDesc;

  @NonNull
  public final TextView enableTitle;

  @NonNull
  public final TextView goldOpen;

  @NonNull
  public final TextView lvLockTip;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final Button openVip;

  @NonNull
  public final NestedScrollView scrollerView;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Typed as plain View, so a view of any class with ID titleLine satisfies the lookup.
   */
  @NonNull
  public final View titleLine;

  private LayoutVideoNormalMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView disableMenuList, @NonNull TextView disableTitle,
      @NonNull RelativeLayout disableTitleContent, @NonNull TextView enableDesc,
      @NonNull TextView enableTitle, @NonNull TextView goldOpen, @NonNull TextView lvLockTip,
      @NonNull RecyclerView menuList, @NonNull Button openVip,
      @NonNull NestedScrollView scrollerView, @NonNull LinearLayout titleContainer,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.disableMenuList = disableMenuList;
    this.disableTitle = disableTitle;
    this.disableTitleContent = disableTitleContent;
    this.enableDesc = enableDesc;
    this.enableTitle = enableTitle;
    this.goldOpen = goldOpen;
    this.lvLockTip = lvLockTip;
    this.menuList = menuList;
    this.openVip = openVip;
    this.scrollerView = scrollerView;
    this.titleContainer = titleContainer;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoNormalMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is reset before each lookup, so at any break it names the child just searched for. The
    // order of lookups here decides which ID is reported when several children are missing.
    missingId: {
      id = R.id.disableMenuList;
      RecyclerView disableMenuList = ViewBindings.findChildViewById(rootView, id);
      if (disableMenuList == null) {
        break missingId;
      }

      id = R.id.disable_title;
      TextView disableTitle = ViewBindings.findChildViewById(rootView, id);
      if (disableTitle == null) {
        break missingId;
      }

      id = R.id.disable_title_content;
      RelativeLayout disableTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (disableTitleContent == null) {
        break missingId;
      }

      id = R.id.enableDesc;
      TextView enableDesc = ViewBindings.findChildViewById(rootView, id);
      if (enableDesc == null) {
        break missingId;
      }

      id = R.id.enableTitle;
      TextView enableTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableTitle == null) {
        break missingId;
      }

      id = R.id.gold_open;
      TextView goldOpen = ViewBindings.findChildViewById(rootView, id);
      if (goldOpen == null) {
        break missingId;
      }

      id = R.id.lvLockTip;
      TextView lvLockTip = ViewBindings.findChildViewById(rootView, id);
      if (lvLockTip == null) {
        break missingId;
      }

      // Uses the same ID name as the menu list in LayoutVideoExpandMenuBinding. Each binding
      // searches only below its own root, so the two lookups do not clash.
      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.open_vip;
      Button openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.scroller_view;
      NestedScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      return new LayoutVideoNormalMenuBinding((LinearLayout) rootView, disableMenuList, disableTitle,
          disableTitleContent, enableDesc, enableTitle, goldOpen, lvLockTip, menuList, openVip,
          scrollerView, titleContainer, titleLine);
    }
    // If lvLockTip is the first child not found, id holds R.id.lvLockTip at this point. The
    // message then reads "Missing required view with ID:" followed by a name of the form
    // package:id/lvLockTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutVideoNormalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is inflated without LayoutParams from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoNormalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root rather than parent,
    // which is the view bind expects to cast to LinearLayout. When attachToParent is true, the
    // root is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_video_normal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a settings screen whose root is a ScrollView to twenty-three typed child references: text
 * rows, RelativeLayout rows, three SwitchCompat toggles and several plain View fields. bind looks
 * up every child by id in a fixed order and builds the binding only once all are found, so callers
 * can use each field without null checks. When any lookup fails, it stops at once and throws
 * NullPointerException carrying the resource name of that id. There is no inflate method, so the
 * layout must already be inflated before bind is called.
 */
package com.daltatra.ppcd.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * ScrollView root returned by getRoot; every other field is found among its descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountItem;

  /**
   * Typed only as View, like areaLine, blackListLine and followMessageLine, so callers get just
   * View methods on these fields without a cast.
   */
  @NonNull
  public final View accountLine;

  @NonNull
  public final RelativeLayout areaContent;

  @NonNull
  public final View areaLine;

  @NonNull
  public final View blackListLine;

  @NonNull
  public final TextView blackListText;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final RelativeLayout clearContent;

  /**
   * Bound from the snake_case id current_language, while the field takes the camelCase form;
   * dnsConfig, dnsSwitch, simpleToTraditional and voteManager follow the same mapping.
   */
  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final RelativeLayout dnsConfig;

  /**
   * One of three SwitchCompat fields, together with followMessageState and pushMessageState; the
   * checked state is read and set through these references.
   */
  @NonNull
  public final SwitchCompat dnsSwitch;

  @NonNull
  public final RelativeLayout followMessageLayout;

  @NonNull
  public final View followMessageLine;

  @NonNull
  public final SwitchCompat followMessageState;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final SwitchCompat pushMessageState;

  @NonNull
  public final TextView setAdArea;

  @NonNull
  public final RelativeLayout showData;

  @NonNull
  public final RelativeLayout simpleToTraditional;

  @NonNull
  public final TextView updateTag;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView voteManager;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it is
   * non-null.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull TextView accountItem,
      @NonNull View accountLine, @NonNull RelativeLayout areaContent, @NonNull View areaLine,
      @NonNull View blackListLine, @NonNull TextView blackListText, @NonNull TextView cacheSize,
      @NonNull RelativeLayout clearContent, @NonNull TextView currentLanguage,
      @NonNull RelativeLayout dnsConfig, @NonNull SwitchCompat dnsSwitch,
      @NonNull RelativeLayout followMessageLayout, @NonNull View followMessageLine,
      @NonNull SwitchCompat followMessageState, @NonNull TextView loginOut,
      @NonNull TextView placeName, @NonNull SwitchCompat pushMessageState,
      @NonNull TextView setAdArea, @NonNull RelativeLayout showData,
      @NonNull RelativeLayout simpleToTraditional, @NonNull TextView updateTag,
      @NonNull TextView versionName, @NonNull TextView voteManager) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.accountLine = accountLine;
    this.areaContent = areaContent;
    this.areaLine = areaLine;
    this.blackListLine = blackListLine;
    this.blackListText = blackListText;
    this.cacheSize = cacheSize;
    this.clearContent = clearContent;
    this.currentLanguage = currentLanguage;
    this.dnsConfig = dnsConfig;
    this.dnsSwitch = dnsSwitch;
    this.followMessageLayout = followMessageLayout;
    this.followMessageLine = followMessageLine;
    this.followMessageState = followMessageState;
    this.loginOut = loginOut;
    this.placeName = placeName;
    this.pushMessageState = pushMessageState;
    this.setAdArea = setAdArea;
    this.showData = showData;
    this.simpleToTraditional = simpleToTraditional;
    this.updateTag = updateTag;
    this.versionName = versionName;
    this.voteManager = voteManager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With 23 lookups in sequence, a layout lacking both loginOut and versionName reports
      // loginOut, because it is checked fifteenth and versionName twenty-second.
      id = R.id.accountItem;
      TextView accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.accountLine;
      View accountLine = ViewBindings.findChildViewById(rootView, id);
      if (accountLine == null) {
        break missingId;
      }

      id = R.id.areaContent;
      RelativeLayout areaContent = ViewBindings.findChildViewById(rootView, id);
      if (areaContent == null) {
        break missingId;
      }

      id = R.id.areaLine;
      View areaLine = ViewBindings.findChildViewById(rootView, id);
      if (areaLine == null) {
        break missingId;
      }

      id = R.id.blackListLine;
      View blackListLine = ViewBindings.findChildViewById(rootView, id);
      if (blackListLine == null) {
        break missingId;
      }

      id = R.id.blackListText;
      TextView blackListText = ViewBindings.findChildViewById(rootView, id);
      if (blackListText == null) {
        break missingId;
      }

      id = R.id.cacheSize;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clearContent;
      RelativeLayout clearContent = ViewBindings.findChildViewById(rootView, id);
      if (clearContent == null) {
        break missingId;
      }

      // The id constant is snake_case while the local and field are camelCase; renaming the id in
      // the layout means this constant no longer resolves.
      id = R.id.current_language;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R.id.dns_config;
      RelativeLayout dnsConfig = ViewBindings.findChildViewById(rootView, id);
      if (dnsConfig == null) {
        break missingId;
      }

      id = R.id.dns_switch;
      // Typed lookup as SwitchCompat: if the view with this id is another class, the assignment
      // throws ClassCastException instead of producing null.
      SwitchCompat dnsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dnsSwitch == null) {
        break missingId;
      }

      id = R.id.followMessageLayout;
      RelativeLayout followMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (followMessageLayout == null) {
        break missingId;
      }

      id = R.id.followMessageLine;
      View followMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (followMessageLine == null) {
        break missingId;
      }

      id = R.id.followMessageState;
      SwitchCompat followMessageState = ViewBindings.findChildViewById(rootView, id);
      if (followMessageState == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.pushMessageState;
      SwitchCompat pushMessageState = ViewBindings.findChildViewById(rootView, id);
      if (pushMessageState == null) {
        break missingId;
      }

      id = R.id.setAdArea;
      TextView setAdArea = ViewBindings.findChildViewById(rootView, id);
      if (setAdArea == null) {
        break missingId;
      }

      id = R.id.showData;
      RelativeLayout showData = ViewBindings.findChildViewById(rootView, id);
      if (showData == null) {
        break missingId;
      }

      id = R.id.simple_to_traditional;
      RelativeLayout simpleToTraditional = ViewBindings.findChildViewById(rootView, id);
      if (simpleToTraditional == null) {
        break missingId;
      }

      id = R.id.updateTag;
      TextView updateTag = ViewBindings.findChildViewById(rootView, id);
      if (updateTag == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.vote_manager;
      TextView voteManager = ViewBindings.findChildViewById(rootView, id);
      if (voteManager == null) {
        break missingId;
      }

      // Every local is non-null at this point; the cast requires rootView to be a ScrollView.
      return new ActivitySettingBinding((ScrollView) rootView, accountItem, accountLine,
          areaContent, areaLine, blackListLine, blackListText, cacheSize, clearContent,
          currentLanguage, dnsConfig, dnsSwitch, followMessageLayout, followMessageLine,
          followMessageState, loginOut, placeName, pushMessageState, setAdArea, showData,
          simpleToTraditional, updateTag, versionName, voteManager);
    }
    // Reached only through a break, with id still holding the constant of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a missing view fail at bind time rather than
    // on its first use later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

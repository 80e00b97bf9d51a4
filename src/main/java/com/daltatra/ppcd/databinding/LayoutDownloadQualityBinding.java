/*
 * Binds the layout_download_quality layout, a LinearLayout root, to five typed children: three
 * TextViews, an inner LinearLayout and a RecyclerView. inflate builds the view tree and bind
 * resolves each child by id in declaration order. bind returns an instance only when every child
 * exists; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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

public final class LayoutDownloadQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout downloadContent;

  @NonNull
  public final TextView downloadNumber;

  /**
   * Only the RecyclerView reference is held here; bind does not set an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView qualityList;

  @NonNull
  public final TextView sdcardLeft;

  private LayoutDownloadQualityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout downloadContent, @NonNull TextView downloadNumber,
      @NonNull RecyclerView qualityList, @NonNull TextView sdcardLeft) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downloadContent = downloadContent;
    this.downloadNumber = downloadNumber;
    this.qualityList = qualityList;
    this.sdcardLeft = sdcardLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root; when
    // attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_download_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadQualityBinding bind(@NonNull View rootView) {
    // Holds whichever id is being searched, so after a break it names the missing view; for
    // example, if qualityList is absent, the message names qualityList, and sdcardLeft is never
    // checked.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The resource id is download_content while the field is downloadContent, so error messages
      // use the underscored name.
      id = R.id.download_content;
      LinearLayout downloadContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadContent == null) {
        break missingId;
      }

      id = R.id.downloadNumber;
      TextView downloadNumber = ViewBindings.findChildViewById(rootView, id);
      if (downloadNumber == null) {
        break missingId;
      }

      id = R.id.qualityList;
      RecyclerView qualityList = ViewBindings.findChildViewById(rootView, id);
      if (qualityList == null) {
        break missingId;
      }

      id = R.id.sdcardLeft;
      TextView sdcardLeft = ViewBindings.findChildViewById(rootView, id);
      if (sdcardLeft == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another class fails
      // here with ClassCastException.
      return new LayoutDownloadQualityBinding((LinearLayout) rootView, cancel, downloadContent,
          downloadNumber, qualityList, sdcardLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

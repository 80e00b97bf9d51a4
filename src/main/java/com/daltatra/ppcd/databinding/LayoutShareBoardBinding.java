/*
 * Inflates or wraps layout_share_board: action rows for attention, collection, report and unlike,
 * a title, a cancel text, a divider, and two included share sections bound through their own
 * binding classes. inflate builds the tree and hands its root to bind. bind looks up every child
 * in field order and binds the two included views through LayoutShareBaseBinding.bind and
 * LayoutFullVideoShareBinding.bind as it reaches them. It builds the binding only after every
 * lookup has succeeded.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

public final class LayoutShareBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attentionContent;

  @NonNull
  public final ImageView attentionImage;

  @NonNull
  public final TextView attentionText;

  /**
   * A nested binding rather than a view; its root is the included view found under
   * R.id.baseShareLayout.
   */
  @NonNull
  public final LayoutShareBaseBinding baseShareLayout;

  @NonNull
  public final LinearLayout collectionContent;

  @NonNull
  public final ImageView collectionImage;

  @NonNull
  public final TextView collectionText;

  /**
   * Nested binding for the included view under R.id.fullShareLayout, built by
   * LayoutFullVideoShareBinding.bind.
   */
  @NonNull
  public final LayoutFullVideoShareBinding fullShareLayout;

  /**
   * Typed as plain View, so bind accepts any view type under R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout reportContent;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final TextView shareCancel;

  /**
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout unlikeContent;

  @NonNull
  public final ImageView unlikeImage;

  private LayoutShareBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attentionContent, @NonNull ImageView attentionImage,
      @NonNull TextView attentionText, @NonNull LayoutShareBaseBinding baseShareLayout,
      @NonNull LinearLayout collectionContent, @NonNull ImageView collectionImage,
      @NonNull TextView collectionText, @NonNull LayoutFullVideoShareBinding fullShareLayout,
      @NonNull View line, @NonNull LinearLayout otherLayout,
      @NonNull LinearLayout reportContent, @NonNull ImageView reportImage,
      @NonNull TextView shareCancel, @NonNull LinearLayout shareContainer,
      @NonNull TextView title, @NonNull LinearLayout unlikeContent,
      @NonNull ImageView unlikeImage) {
    this.rootView = rootView;
    this.attentionContent = attentionContent;
    this.attentionImage = attentionImage;
    this.attentionText = attentionText;
    this.baseShareLayout = baseShareLayout;
    this.collectionContent = collectionContent;
    this.collectionImage = collectionImage;
    this.collectionText = collectionText;
    this.fullShareLayout = fullShareLayout;
    this.line = line;
    this.otherLayout = otherLayout;
    this.reportContent = reportContent;
    this.reportImage = reportImage;
    this.shareCancel = shareCancel;
    this.shareContainer = shareContainer;
    this.title = title;
    this.unlikeContent = unlikeContent;
    this.unlikeImage = unlikeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; attaching, if requested, is done by addView, so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_share_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attention_content;
      LinearLayout attentionContent = ViewBindings.findChildViewById(rootView, id);
      if (attentionContent == null) {
        break missingId;
      }

      id = R.id.attentionImage;
      ImageView attentionImage = ViewBindings.findChildViewById(rootView, id);
      if (attentionImage == null) {
        break missingId;
      }

      id = R.id.attentionText;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.baseShareLayout;
      // Held as plain View because it only serves as the root handed to the nested binding below.
      View baseShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseShareLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming one of its six ids if any is
      // missing, before the later checks here run. A board also lacking collection_content
      // therefore reports the inner id first.
      LayoutShareBaseBinding baseShareLayout1 = LayoutShareBaseBinding.bind(baseShareLayout);

      id = R.id.collection_content;
      LinearLayout collectionContent = ViewBindings.findChildViewById(rootView, id);
      if (collectionContent == null) {
        break missingId;
      }

      id = R.id.collectionImage;
      ImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.collectionText;
      TextView collectionText = ViewBindings.findChildViewById(rootView, id);
      if (collectionText == null) {
        break missingId;
      }

      id = R.id.fullShareLayout;
      View fullShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullShareLayout == null) {
        break missingId;
      }
      // Same pattern for the full-video share section; its failures come from
      // LayoutFullVideoShareBinding.bind, not from the block here.
      LayoutFullVideoShareBinding fullShareLayout1 = LayoutFullVideoShareBinding.bind(fullShareLayout);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.report_content;
      LinearLayout reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_image;
      ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      // Takes the root itself, not a child; the cast throws ClassCastException for a root that is
      // not a LinearLayout, after all earlier lookups have run.
      LinearLayout shareContainer = (LinearLayout) rootView;

      // The id comes from androidx.media.R, not this app's R class, so the lookup succeeds only if
      // the layout's title view carries that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlike_content;
      LinearLayout unlikeContent = ViewBindings.findChildViewById(rootView, id);
      if (unlikeContent == null) {
        break missingId;
      }

      id = R.id.unlike_image;
      ImageView unlikeImage = ViewBindings.findChildViewById(rootView, id);
      if (unlikeImage == null) {
        break missingId;
      }

      // All eighteen constructor arguments are non-null here, since each null lookup left the
      // block before reaching this line.
      return new LayoutShareBoardBinding((LinearLayout) rootView, attentionContent, attentionImage,
          attentionText, baseShareLayout1, collectionContent, collectionImage, collectionText,
          fullShareLayout1, line, otherLayout, reportContent, reportImage, shareCancel,
          shareContainer, title, unlikeContent, unlikeImage);
    }
    // For example, if every view through share_cancel is present but the title lookup returns
    // null, id is androidx.media.R.id.title when the break leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

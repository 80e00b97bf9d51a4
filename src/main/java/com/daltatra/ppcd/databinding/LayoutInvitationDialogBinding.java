/*
 * Binds the invitation dialog layout. inflate builds the tree from
 * R.layout.layout_invitation_dialog and passes the root to bind, which looks up six children by id
 * and builds the binding through the private constructor only after all are found. A missing child
 * makes bind throw a NullPointerException naming its id. A root that is not a LinearLayout fails
 * the final cast.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;

@SuppressWarnings({"unused", "ConstantConditions"})
public final class LayoutInvitationDialogBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView areaText;

   @NonNull
   public final ImageView closeImg;

   @NonNull
   public final ImageView downloadImage;

   @NonNull
   public final FrameLayout frameLayout;

   @NonNull
   public final TextView inviteCode;

   @NonNull
   public final TextView saveImage;

   private LayoutInvitationDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView areaText, @NonNull ImageView closeImg, @NonNull ImageView downloadImage, @NonNull FrameLayout frameLayout, @NonNull TextView inviteCode, @NonNull TextView saveImage) {
      this.rootView = rootView;
      this.areaText = areaText;
      this.closeImg = closeImg;
      this.downloadImage = downloadImage;
      this.frameLayout = frameLayout;
      this.inviteCode = inviteCode;
      this.saveImage = saveImage;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   // Inflates with no parent and without attaching, so the root gets no layout params from a
   // parent.
   @NonNull
   public static LayoutInvitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutInvitationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the return value the inflated root rather than parent, so bind
      // receives the dialog's own tree.
      View root = inflater.inflate(R.layout.layout_invitation_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LayoutInvitationDialogBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress. Example: if closeImg is absent, the throw names
      // R.id.closeImg even though areaText was found.
      int id = R.id.areaText;
      TextView areaText = ViewBindings.findChildViewById(rootView, R.id.areaText);
      if (areaText != null) {
         id = R.id.closeImg;
         ImageView closeImg = ViewBindings.findChildViewById(rootView, R.id.closeImg);
         if (closeImg != null) {
            id = R.id.downloadImage;
            ImageView downloadImage = ViewBindings.findChildViewById(rootView, R.id.downloadImage);
            if (downloadImage != null) {
               id = R.id.frameLayout;
               FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
               if (frameLayout != null) {
                  id = R.id.inviteCode;
                  TextView inviteCode = ViewBindings.findChildViewById(rootView, R.id.inviteCode);
                  if (inviteCode != null) {
                     id = R.id.saveImage;
                     TextView saveImage = ViewBindings.findChildViewById(rootView, R.id.saveImage);
                     if (saveImage != null) {
                        // The root is cast to LinearLayout only after all six lookups succeed.
                        return new LayoutInvitationDialogBinding((LinearLayout)rootView, areaText, closeImg, downloadImage, frameLayout, inviteCode, saveImage);
                     }
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}

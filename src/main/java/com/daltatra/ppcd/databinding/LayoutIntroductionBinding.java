/*
 * Binds the introduction layout's view tree to typed fields, so callers can reach each child view
 * without looking it up themselves. inflate builds the tree from R.layout.layout_introduction,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each child by its R.id
 * in a fixed order. Only when all are found does it pass them to the private constructor, which
 * stores them in final fields. If any lookup returns null, bind stops and throws a
 * NullPointerException naming that id, so no instance exists with a missing view.
 */
package com.daltatra.ppcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilerex.ifvod.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.daltatra.library.views.LoadingRecyclerView;
import com.daltatra.library.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds one final reference per required child view plus the root. The references are set once in
 * the constructor and never reassigned, so a binding stays tied to the one view tree it was built
 * from. Binding a second inflation of the layout gives a separate instance.
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public final class LayoutIntroductionBinding implements ViewBinding {
   // Root of the bound tree, kept private and exposed through getRoot. bind casts its argument to
   // FrameLayout before storing it, so a root of any other class fails with ClassCastException
   // instead of producing a binding.
   @NonNull
   private final FrameLayout rootView;

   // Banner found under R.id.adBanner. It is the first id bind checks, so if the tree holds none
   // of the required ids, the error names adBanner.
   @NonNull
   public final Banner adBanner;

   // Space views are looked up and required like every other child. Removing a spacer from the
   // layout, or renaming its id, makes bind throw even though nothing may read this field.
   @NonNull
   public final Space adBannerSpace;

   @NonNull
   public final TextView allAnthology;

   // RelativeLayout found under R.id.anthologyLayout. The declared field type decides the cast
   // bind performs, so changing this container's class in the layout needs the same change here.
   @NonNull
   public final RelativeLayout anthologyLayout;

   // Plain androidx RecyclerView. Its lookup accepts any view that is a RecyclerView or a subclass
   // of one, while relevantRecycle and shortVideoRecycle are declared as LoadingRecyclerView and
   // must be that type.
   @NonNull
   public final RecyclerView anthologyRecycle;

   @NonNull
   public final Space anthologySpace;

   @NonNull
   public final TextView anthologyTitle;

   @NonNull
   public final Space anthologyTitleSpace;

   @NonNull
   public final TextView blackList;

   @NonNull
   public final TextView contentType;

   @NonNull
   public final TextView date;

   @NonNull
   public final LinearLayout downloadVideo;

   @NonNull
   public final TextView fansCount;

   @NonNull
   public final TextView feedBack;

   @NonNull
   public final TextView followText;

   // SmartRefreshLayout found under R.id.introductionRefresh. If that id sits on a view of another
   // class, bind's assignment throws ClassCastException rather than the missing-view
   // NullPointerException.
   @NonNull
   public final SmartRefreshLayout introductionRefresh;

   // ConsecutiveScrollerLayout found under R.id.introductionScroll. The lookup searches the whole
   // subtree below the root, so this view is found at any nesting depth the layout gives it.
   @NonNull
   public final ConsecutiveScrollerLayout introductionScroll;

   // A FrameLayout like the root, but found by searching below the root under R.id.photoLayout. It
   // is therefore a different view from the one getRoot returns.
   @NonNull
   public final FrameLayout photoLayout;

   @NonNull
   public final TextView playCount;

   // Filled from R.id.rating_logo, the only id here whose spelling differs from its field name.
   // Searching the layout resources for ratingLogo will not find it.
   @NonNull
   public final ImageView ratingLogo;

   // LoadingRecyclerView found under R.id.relevantRecycle. A view of an unrelated class under this
   // id fails bind's cast.
   @NonNull
   public final LoadingRecyclerView relevantRecycle;

   @NonNull
   public final Space relevantSpace;

   @NonNull
   public final TextView relevantTitle;

   @NonNull
   public final TextView score;

   @NonNull
   public final TextView shareCount;

   @NonNull
   public final Space shortVideoMiddleSpace;

   // Same declared type as relevantRecycle but bound under its own id, R.id.shortVideoRecycle. A
   // view carries one id, so the two fields never hold the same view.
   @NonNull
   public final LoadingRecyclerView shortVideoRecycle;

   @NonNull
   public final TextView shortVideoTitle;

   @NonNull
   public final Space shortVideoTopSpace;

   // LoadingView found under R.id.statusView. It is required like the rest, so the layout must
   // contain it even when nothing shows a status.
   @NonNull
   public final LoadingView statusView;

   @NonNull
   public final ImageView uploadByImage;

   @NonNull
   public final TextView uploadByName;

   @NonNull
   public final RelativeLayout upperInfoContent;

   @NonNull
   public final ImageView userVip;

   @NonNull
   public final TextView videoCollectionCount;

   @NonNull
   public final ImageView videoCollectionImage;

   // videoCollectionLayout, videoDebunkLayout and videoFabulousLayout are LinearLayouts, each
   // looked up separately from the count TextView and ImageView sharing its prefix. bind checks
   // each group in the order count, image, layout.
   @NonNull
   public final LinearLayout videoCollectionLayout;

   @NonNull
   public final TextView videoDebunkCount;

   @NonNull
   public final ImageView videoDebunkImage;

   @NonNull
   public final LinearLayout videoDebunkLayout;

   @NonNull
   public final TextView videoDetail;

   @NonNull
   public final LinearLayout videoDetailShare;

   @NonNull
   public final TextView videoFabulousCount;

   @NonNull
   public final ImageView videoFabulousImage;

   @NonNull
   public final LinearLayout videoFabulousLayout;

   // Last id bind checks. Its lookup is reached only after every other child was found.
   @NonNull
   public final TextView videoName;

   // Private, so instances come only from bind. bind calls it only after each argument was checked
   // non-null. Several parameters share a type, so swapping two of them in bind's call would still
   // compile but attach fields to the wrong views.
   private LayoutIntroductionBinding(
           @NonNull FrameLayout rootView,
           @NonNull Banner adBanner,
           @NonNull Space adBannerSpace,
           @NonNull TextView allAnthology,
           @NonNull RelativeLayout anthologyLayout,
           @NonNull RecyclerView anthologyRecycle,
           @NonNull Space anthologySpace,
           @NonNull TextView anthologyTitle,
           @NonNull Space anthologyTitleSpace,
           @NonNull TextView blackList,
           @NonNull TextView contentType,
           @NonNull TextView date,
           @NonNull LinearLayout downloadVideo,
           @NonNull TextView fansCount,
           @NonNull TextView feedBack,
           @NonNull TextView followText,
           @NonNull SmartRefreshLayout introductionRefresh,
           @NonNull ConsecutiveScrollerLayout introductionScroll,
           @NonNull FrameLayout photoLayout,
           @NonNull TextView playCount,
           @NonNull ImageView ratingLogo,
           @NonNull LoadingRecyclerView relevantRecycle,
           @NonNull Space relevantSpace,
           @NonNull TextView relevantTitle,
           @NonNull TextView score,
           @NonNull TextView shareCount,
           @NonNull Space shortVideoMiddleSpace,
           @NonNull LoadingRecyclerView shortVideoRecycle,
           @NonNull TextView shortVideoTitle,
           @NonNull Space shortVideoTopSpace,
           @NonNull LoadingView statusView,
           @NonNull ImageView uploadByImage,
           @NonNull TextView uploadByName,
           @NonNull RelativeLayout upperInfoContent,
           @NonNull ImageView userVip,
           @NonNull TextView videoCollectionCount,
           @NonNull ImageView videoCollectionImage,
           @NonNull LinearLayout videoCollectionLayout,
           @NonNull TextView videoDebunkCount,
           @NonNull ImageView videoDebunkImage,
           @NonNull LinearLayout videoDebunkLayout,
           @NonNull TextView videoDetail,
           @NonNull LinearLayout videoDetailShare,
           @NonNull TextView videoFabulousCount,
           @NonNull ImageView videoFabulousImage,
           @NonNull LinearLayout videoFabulousLayout,
           @NonNull TextView videoName) {
      // Each assignment copies one parameter into the final field of the same name. No field
      // changes after construction.
      this.rootView = rootView;
      this.adBanner = adBanner;
      this.adBannerSpace = adBannerSpace;
      this.allAnthology = allAnthology;
      this.anthologyLayout = anthologyLayout;
      this.anthologyRecycle = anthologyRecycle;
      this.anthologySpace = anthologySpace;
      this.anthologyTitle = anthologyTitle;
      this.anthologyTitleSpace = anthologyTitleSpace;
      this.blackList = blackList;
      this.contentType = contentType;
      this.date = date;
      this.downloadVideo = downloadVideo;
      this.fansCount = fansCount;
      this.feedBack = feedBack;
      this.followText = followText;
      this.introductionRefresh = introductionRefresh;
      this.introductionScroll = introductionScroll;
      this.photoLayout = photoLayout;
      this.playCount = playCount;
      this.ratingLogo = ratingLogo;
      this.relevantRecycle = relevantRecycle;
      this.relevantSpace = relevantSpace;
      this.relevantTitle = relevantTitle;
      this.score = score;
      this.shareCount = shareCount;
      this.shortVideoMiddleSpace = shortVideoMiddleSpace;
      this.shortVideoRecycle = shortVideoRecycle;
      this.shortVideoTitle = shortVideoTitle;
      this.shortVideoTopSpace = shortVideoTopSpace;
      this.statusView = statusView;
      this.uploadByImage = uploadByImage;
      this.uploadByName = uploadByName;
      this.upperInfoContent = upperInfoContent;
      this.userVip = userVip;
      this.videoCollectionCount = videoCollectionCount;
      this.videoCollectionImage = videoCollectionImage;
      this.videoCollectionLayout = videoCollectionLayout;
      this.videoDebunkCount = videoDebunkCount;
      this.videoDebunkImage = videoDebunkImage;
      this.videoDebunkLayout = videoDebunkLayout;
      this.videoDetail = videoDetail;
      this.videoDetailShare = videoDetailShare;
      this.videoFabulousCount = videoFabulousCount;
      this.videoFabulousImage = videoFabulousImage;
      this.videoFabulousLayout = videoFabulousLayout;
      this.videoName = videoName;
   }

   // Returns the same object bind received, cast to FrameLayout. The ViewBinding interface
   // declares a View return type, which this override narrows so callers need no cast.
   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   // Returns a binding only when all 46 required children are present below rootView, checking
   // them in alphabetical order of field name. If several are missing, only the first in that
   // order is reported. Failure throws NullPointerException for a missing id, or
   // ClassCastException when a found view or the root has a class other than the field type.
   @NonNull
   public static LayoutIntroductionBinding bind(@NonNull View rootView) {
      // id always holds the resource id being looked up at that moment, so the single throw after
      // the nested checks can name whichever lookup failed. It starts at the first one.
      int id = R.id.adBanner;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException here instead of reaching the null check.
      Banner adBanner = ViewBindings.findChildViewById(rootView, R.id.adBanner);
      // Each null check nests the next lookup inside it, so control reaches the constructor only
      // after every lookup succeeds. Any null skips all remaining blocks and falls through to the
      // throw.
      if (adBanner != null) {
         // Set before the lookup, not after, so that on failure id names the view just missed.
         // Example: with adBanner present but adBannerSpace absent, id equals R.id.adBannerSpace
         // when control drops to the throw.
         id = R.id.adBannerSpace;
         Space adBannerSpace = ViewBindings.findChildViewById(rootView, R.id.adBannerSpace);
         if (adBannerSpace != null) {
            id = R.id.allAnthology;
            TextView allAnthology = ViewBindings.findChildViewById(rootView, R.id.allAnthology);
            if (allAnthology != null) {
               id = R.id.anthologyLayout;
               RelativeLayout anthologyLayout = ViewBindings.findChildViewById(rootView, R.id.anthologyLayout);
               if (anthologyLayout != null) {
                  id = R.id.anthologyRecycle;
                  RecyclerView anthologyRecycle = ViewBindings.findChildViewById(rootView, R.id.anthologyRecycle);
                  if (anthologyRecycle != null) {
                     id = R.id.anthologySpace;
                     Space anthologySpace = ViewBindings.findChildViewById(rootView, R.id.anthologySpace);
                     if (anthologySpace != null) {
                        id = R.id.anthologyTitle;
                        TextView anthologyTitle = ViewBindings.findChildViewById(rootView, R.id.anthologyTitle);
                        if (anthologyTitle != null) {
                           id = R.id.anthologyTitleSpace;
                           Space anthologyTitleSpace = ViewBindings.findChildViewById(rootView, R.id.anthologyTitleSpace);
                           if (anthologyTitleSpace != null) {
                              id = R.id.blackList;
                              TextView blackList = ViewBindings.findChildViewById(rootView, R.id.blackList);
                              if (blackList != null) {
                                 id = R.id.contentType;
                                 TextView contentType = ViewBindings.findChildViewById(rootView, R.id.contentType);
                                 if (contentType != null) {
                                    id = R.id.date;
                                    TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
                                    if (date != null) {
                                       id = R.id.downloadVideo;
                                       LinearLayout downloadVideo = ViewBindings.findChildViewById(rootView, R.id.downloadVideo);
                                       if (downloadVideo != null) {
                                          id = R.id.fansCount;
                                          TextView fansCount = ViewBindings.findChildViewById(rootView, R.id.fansCount);
                                          if (fansCount != null) {
                                             id = R.id.feedBack;
                                             TextView feedBack = ViewBindings.findChildViewById(rootView, R.id.feedBack);
                                             if (feedBack != null) {
                                                id = R.id.followText;
                                                TextView followText = ViewBindings.findChildViewById(rootView, R.id.followText);
                                                if (followText != null) {
                                                   id = R.id.introductionRefresh;
                                                   // A view under R.id.introductionRefresh that is not
                                                   // a SmartRefreshLayout fails this assignment with
                                                   // ClassCastException before its null check runs.
                                                   SmartRefreshLayout introductionRefresh = ViewBindings.findChildViewById(rootView, R.id.introductionRefresh);
                                                   if (introductionRefresh != null) {
                                                      id = R.id.introductionScroll;
                                                      ConsecutiveScrollerLayout introductionScroll = ViewBindings.findChildViewById(rootView, R.id.introductionScroll);
                                                      if (introductionScroll != null) {
                                                         id = R.id.photoLayout;
                                                         FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, R.id.photoLayout);
                                                         if (photoLayout != null) {
                                                            id = R.id.playCount;
                                                            TextView playCount = ViewBindings.findChildViewById(rootView, R.id.playCount);
                                                            if (playCount != null) {
                                                               // The id is rating_logo, so a missing logo view
                                                               // produces an error message ending in
                                                               // id/rating_logo, not ratingLogo.
                                                               id = R.id.rating_logo;
                                                               ImageView ratingLogo = ViewBindings.findChildViewById(rootView, R.id.rating_logo);
                                                               if (ratingLogo != null) {
                                                                  id = R.id.relevantRecycle;
                                                                  LoadingRecyclerView relevantRecycle = ViewBindings.findChildViewById(rootView, R.id.relevantRecycle);
                                                                  if (relevantRecycle != null) {
                                                                     id = R.id.relevantSpace;
                                                                     Space relevantSpace = ViewBindings.findChildViewById(rootView, R.id.relevantSpace);
                                                                     if (relevantSpace != null) {
                                                                        id = R.id.relevantTitle;
                                                                        TextView relevantTitle = ViewBindings.findChildViewById(rootView, R.id.relevantTitle);
                                                                        if (relevantTitle != null) {
                                                                           id = R.id.score;
                                                                           TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
                                                                           if (score != null) {
                                                                              id = R.id.shareCount;
                                                                              TextView shareCount = ViewBindings.findChildViewById(rootView, R.id.shareCount);
                                                                              if (shareCount != null) {
                                                                                 id = R.id.shortVideoMiddleSpace;
                                                                                 Space shortVideoMiddleSpace = ViewBindings.findChildViewById(rootView, R.id.shortVideoMiddleSpace);
                                                                                 if (shortVideoMiddleSpace != null) {
                                                                                    id = R.id.shortVideoRecycle;
                                                                                    // The declared type is LoadingRecyclerView, so a
                                                                                    // plain RecyclerView carrying this id throws at this
                                                                                    // assignment.
                                                                                    LoadingRecyclerView shortVideoRecycle = ViewBindings.findChildViewById(rootView, R.id.shortVideoRecycle);
                                                                                    if (shortVideoRecycle != null) {
                                                                                       id = R.id.shortVideoTitle;
                                                                                       TextView shortVideoTitle = ViewBindings.findChildViewById(rootView, R.id.shortVideoTitle);
                                                                                       if (shortVideoTitle != null) {
                                                                                          id = R.id.shortVideoTopSpace;
                                                                                          Space shortVideoTopSpace = ViewBindings.findChildViewById(rootView, R.id.shortVideoTopSpace);
                                                                                          if (shortVideoTopSpace != null) {
                                                                                             id = R.id.statusView;
                                                                                             LoadingView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
                                                                                             if (statusView != null) {
                                                                                                id = R.id.uploadByImage;
                                                                                                ImageView uploadByImage = ViewBindings.findChildViewById(rootView, R.id.uploadByImage);
                                                                                                if (uploadByImage != null) {
                                                                                                   id = R.id.uploadByName;
                                                                                                   TextView uploadByName = ViewBindings.findChildViewById(rootView, R.id.uploadByName);
                                                                                                   if (uploadByName != null) {
                                                                                                      id = R.id.upperInfoContent;
                                                                                                      RelativeLayout upperInfoContent = ViewBindings.findChildViewById(rootView, R.id.upperInfoContent);
                                                                                                      if (upperInfoContent != null) {
                                                                                                         id = R.id.userVip;
                                                                                                         ImageView userVip = ViewBindings.findChildViewById(rootView, R.id.userVip);
                                                                                                         if (userVip != null) {
                                                                                                            id = R.id.videoCollectionCount;
                                                                                                            TextView videoCollectionCount = ViewBindings.findChildViewById(rootView, R.id.videoCollectionCount);
                                                                                                            if (videoCollectionCount != null) {
                                                                                                               id = R.id.videoCollectionImage;
                                                                                                               ImageView videoCollectionImage = ViewBindings.findChildViewById(rootView, R.id.videoCollectionImage);
                                                                                                               if (videoCollectionImage != null) {
                                                                                                                  id = R.id.videoCollectionLayout;
                                                                                                                  LinearLayout videoCollectionLayout = ViewBindings.findChildViewById(rootView, R.id.videoCollectionLayout);
                                                                                                                  if (videoCollectionLayout != null) {
                                                                                                                     id = R.id.videoDebunkCount;
                                                                                                                     TextView videoDebunkCount = ViewBindings.findChildViewById(rootView, R.id.videoDebunkCount);
                                                                                                                     if (videoDebunkCount != null) {
                                                                                                                        id = R.id.videoDebunkImage;
                                                                                                                        ImageView videoDebunkImage = ViewBindings.findChildViewById(rootView, R.id.videoDebunkImage);
                                                                                                                        if (videoDebunkImage != null) {
                                                                                                                           id = R.id.videoDebunkLayout;
                                                                                                                           LinearLayout videoDebunkLayout = ViewBindings.findChildViewById(rootView, R.id.videoDebunkLayout);
                                                                                                                           if (videoDebunkLayout != null) {
                                                                                                                              id = R.id.videoDetail;
                                                                                                                              TextView videoDetail = ViewBindings.findChildViewById(rootView, R.id.videoDetail);
                                                                                                                              if (videoDetail != null) {
                                                                                                                                 id = R.id.videoDetailShare;
                                                                                                                                 LinearLayout videoDetailShare = ViewBindings.findChildViewById(rootView, R.id.videoDetailShare);
                                                                                                                                 if (videoDetailShare != null) {
                                                                                                                                    id = R.id.videoFabulousCount;
                                                                                                                                    TextView videoFabulousCount = ViewBindings.findChildViewById(rootView, R.id.videoFabulousCount);
                                                                                                                                    if (videoFabulousCount != null) {
                                                                                                                                       id = R.id.videoFabulousImage;
                                                                                                                                       ImageView videoFabulousImage = ViewBindings.findChildViewById(rootView, R.id.videoFabulousImage);
                                                                                                                                       if (videoFabulousImage != null) {
                                                                                                                                          id = R.id.videoFabulousLayout;
                                                                                                                                          LinearLayout videoFabulousLayout = ViewBindings.findChildViewById(rootView, R.id.videoFabulousLayout);
                                                                                                                                          if (videoFabulousLayout != null) {
                                                                                                                                             id = R.id.videoName;
                                                                                                                                             // Last lookup. By this point 45 children are already
                                                                                                                                             // confirmed non-null.
                                                                                                                                             TextView videoName = ViewBindings.findChildViewById(rootView, R.id.videoName);
                                                                                                                                             if (videoName != null) {
                                                                                                                                                // The cast to FrameLayout happens only here, after
                                                                                                                                                // every child was found. A root of another class
                                                                                                                                                // that holds all the ids therefore fails at this
                                                                                                                                                // point, not earlier. The arguments follow the
                                                                                                                                                // constructor's parameter order exactly.
                                                                                                                                                return new LayoutIntroductionBinding((FrameLayout)rootView, adBanner, adBannerSpace, allAnthology, anthologyLayout, anthologyRecycle, anthologySpace, anthologyTitle, anthologyTitleSpace, blackList, contentType, date, downloadVideo, fansCount, feedBack, followText, introductionRefresh, introductionScroll, photoLayout, playCount, ratingLogo, relevantRecycle, relevantSpace, relevantTitle, score, shareCount, shortVideoMiddleSpace, shortVideoRecycle, shortVideoTitle, shortVideoTopSpace, statusView, uploadByImage, uploadByName, upperInfoContent, userVip, videoCollectionCount, videoCollectionImage, videoCollectionLayout, videoDebunkCount, videoDebunkImage, videoDebunkLayout, videoDetail, videoDetailShare, videoFabulousCount, videoFabulousImage, videoFabulousLayout, videoName);
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName turns the numeric id into its
      // full package:type/entry name. Example: with videoName missing, the message ends in
      // :id/videoName.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   // Inflates R.layout.layout_introduction and binds it. parent may be null only when
   // attachToParent is false, because attaching calls parent.addView.
   @NonNull
   public static LayoutIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach. A given parent therefore only supplies layout
      // params for the new root, and the call returns the inflated root rather than the parent,
      // which is what bind needs.
      View root = inflater.inflate(R.layout.layout_introduction, parent, false);
      // Attaching is done by hand after inflation, so the root joins parent with the layout params
      // the inflater derived from it.
      if (attachToParent) {
         parent.addView(root);
      }

      // If bind throws here, a root already added to parent above stays attached, even though the
      // caller gets no binding.
      return bind(root);
   }
}

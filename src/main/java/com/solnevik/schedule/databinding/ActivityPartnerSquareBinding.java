/*
 * Holds typed references to the views of the activity_partner_square layout, so callers reach each
 * view without repeated lookups. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up fifteen child ids in turn and hands them, with the root cast to
 * ConstraintLayout, to the private constructor. A binding therefore exists only when every id was
 * found; otherwise bind throws and names the first missing id. All fields are final, so a binding
 * never changes once built.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.EasyGuideView;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.ad.PartnerSquareAdView;
import com.solnevik.schedule.widgets.partner.PartnerSquareListView;

public final class ActivityPartnerSquareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view object that bind received.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PartnerSquareAdView bannerImg;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextView consumeTv;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final EasyGuideView guideView;

  @NonNull
  public final PartnerSquareListView listView;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final View topBg;

  private ActivityPartnerSquareBinding(@NonNull ConstraintLayout root,
      @NonNull PartnerSquareAdView bannerImg, @NonNull View bgView, @NonNull ImageView changeImage,
      @NonNull TextView consumeTv, @NonNull Group emptyGroup, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull TextView filterTv, @NonNull View gradientView,
      @NonNull Guideline guideLine, @NonNull EasyGuideView guideView,
      @NonNull PartnerSquareListView listView, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull SToolbar toolBar, @NonNull View topBg) {
    this.root = root;
    this.bannerImg = bannerImg;
    this.bgView = bgView;
    this.changeImage = changeImage;
    this.consumeTv = consumeTv;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.filterTv = filterTv;
    this.gradientView = gradientView;
    this.guideLine = guideLine;
    this.guideView = guideView;
    this.listView = listView;
    this.loadingContent = loadingContent;
    this.toolBar = toolBar;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPartnerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root element have no parent to
    // resolve against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can build layout parameters
    // suited to parent while attaching happens separately below; if attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_partner_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. Example: if bannerImg and bgView are found but changeImage is not, the third check
    // breaks with id equal to R.id.changeImage, the last twelve views are never searched, and the
    // message names changeImage.
    missingId: {
      id = R.id.bannerImg;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment; a view with this id but another class throws ClassCastException before
      // the null check.
      PartnerSquareAdView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.changeImage;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.consumeTv;
      TextView consumeTv = rootView.findViewById(id);
      if (consumeTv == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filterTv;
      TextView filterTv = rootView.findViewById(id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.listView;
      PartnerSquareListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root throws
      // ClassCastException even when every child id was found.
      return new ActivityPartnerSquareBinding((ConstraintLayout) rootView, bannerImg, bgView,
          changeImage, consumeTv, emptyGroup, emptyImage, emptyText, filterTv, gradientView,
          guideLine, guideView, listView, loadingContent, toolBar, topBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

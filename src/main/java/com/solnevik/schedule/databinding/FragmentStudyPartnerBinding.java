/*
 * Binds the fragment_study_partner layout to typed fields for ten child views and for the root
 * itself. Both inflate overloads feed bind. bind looks up the child IDs in a fixed order and
 * builds the object only when all ten are found. Otherwise it throws NullPointerException naming
 * the first ID not found. The root must be a ConstraintLayout, and it appears both as rootView,
 * returned by getRoot, and as the public rootView0.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;

public final class FragmentStudyPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgView, gradientView, moreRed and topBg are typed as plain View, so any view class under those
   * IDs is accepted without a cast failure.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final View moreRed;

  @NonNull
  public final ImageView partnerInterActionImg;

  @NonNull
  public final ImageView partnerMoreImg;

  @NonNull
  public final ImageView statisticImg;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView0;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView unreadTv;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentStudyPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View gradientView, @NonNull Guideline guideLine, @NonNull View moreRed,
      @NonNull ImageView partnerInterActionImg, @NonNull ImageView partnerMoreImg,
      @NonNull ImageView statisticImg, @NonNull ConstraintLayout rootView0, @NonNull View topBg,
      @NonNull TextView unreadTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.gradientView = gradientView;
    this.guideLine = guideLine;
    this.moreRed = moreRed;
    this.partnerInterActionImg = partnerInterActionImg;
    this.partnerMoreImg = partnerMoreImg;
    this.statisticImg = statisticImg;
    this.rootView0 = rootView0;
    this.topBg = topBg;
    this.unreadTv = unreadTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The addView call
    // below does any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyPartnerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break leaves id holding the first
    // missing one. The lookups after it are not run.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      // The result is cast to Guideline, so a view of another class under guideLine throws
      // ClassCastException instead of reaching the missing-ID path.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.moreRed;
      View moreRed = rootView.findViewById(id);
      if (moreRed == null) {
        break missingId;
      }

      id = R.id.partnerInterActionImg;
      ImageView partnerInterActionImg = rootView.findViewById(id);
      if (partnerInterActionImg == null) {
        break missingId;
      }

      id = R.id.partnerMoreImg;
      ImageView partnerMoreImg = rootView.findViewById(id);
      if (partnerMoreImg == null) {
        break missingId;
      }

      id = R.id.statisticImg;
      ImageView statisticImg = rootView.findViewById(id);
      if (statisticImg == null) {
        break missingId;
      }

      // This cast runs after seven lookups and before topBg is searched. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any missing topBg, unreadTv or
      // viewPager is reported.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.unreadTv;
      TextView unreadTv = rootView.findViewById(id);
      if (unreadTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result is cast to ViewPager2, so any other view class under viewPager throws
      // ClassCastException.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten lookups have returned non-null here. The first argument casts the same root again,
      // so rootView and rootView0 refer to one object.
      return new FragmentStudyPartnerBinding((ConstraintLayout) rootView, bgView, gradientView,
          guideLine, moreRed, partnerInterActionImg, partnerMoreImg, statisticImg, rootView0, topBg,
          unreadTv, viewPager);
    }
    // Example: the first seven lookups and topBg succeed but unreadTv is absent. id holds
    // R.id.unreadTv, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

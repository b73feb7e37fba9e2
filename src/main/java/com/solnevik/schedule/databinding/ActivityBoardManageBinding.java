/*
 * Binds R.layout.activity_board_manage, whose root is a RelativeLayout, to typed references. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up twelve children by
 * id in the order listed and calls the private constructor only once all are found; otherwise it
 * throws a NullPointerException naming the first missing resource. The fields include two
 * RecyclerView lists, a BannerViewPager and a nested ConstraintLayout, all fixed after
 * construction and reachable alongside getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.board.BannerViewPager;

public final class ActivityBoardManageBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout directly, so callers get that type without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both Space fields use androidx.legacy.widget.Space, not android.widget.Space; if the layout
   * holds the other class under this id, the assignment in bind throws ClassCastException rather
   * than breaking out.
   */
  @NonNull
  public final Space backUpSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final MediumBoldTextView layoutFlag;

  @NonNull
  public final RecyclerView moreBoardList;

  @NonNull
  public final MediumBoldTextView moreTv;

  @NonNull
  public final MediumBoldTextView myBoardFlag;

  @NonNull
  public final RecyclerView myBoardList;

  @NonNull
  public final Space myBoardTopSpace;

  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final BannerViewPager viewPager;

  @NonNull
  public final ImageView wordsImage;

  /**
   * A ConstraintLayout inside the root, bound as a plain view field rather than as a nested
   * binding.
   */
  @NonNull
  public final ConstraintLayout wordsParent;

  private ActivityBoardManageBinding(@NonNull RelativeLayout rootView, @NonNull Space backUpSpace,
      @NonNull Space bottomSpace, @NonNull MediumBoldTextView layoutFlag,
      @NonNull RecyclerView moreBoardList, @NonNull MediumBoldTextView moreTv,
      @NonNull MediumBoldTextView myBoardFlag, @NonNull RecyclerView myBoardList,
      @NonNull Space myBoardTopSpace, @NonNull SToolbar toolBar,
      @NonNull BannerViewPager viewPager, @NonNull ImageView wordsImage,
      @NonNull ConstraintLayout wordsParent) {
    this.rootView = rootView;
    this.backUpSpace = backUpSpace;
    this.bottomSpace = bottomSpace;
    this.layoutFlag = layoutFlag;
    this.moreBoardList = moreBoardList;
    this.moreTv = moreTv;
    this.myBoardFlag = myBoardFlag;
    this.myBoardList = myBoardList;
    this.myBoardTopSpace = myBoardTopSpace;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
    this.wordsImage = wordsImage;
    this.wordsParent = wordsParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent, if given, only shapes the root's layout params; attaching
    // is left to the following step.
    View root = inflater.inflate(R.layout.activity_board_manage, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardManageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backUpSpace;
      Space backUpSpace = rootView.findViewById(id);
      if (backUpSpace == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.layoutFlag;
      MediumBoldTextView layoutFlag = rootView.findViewById(id);
      if (layoutFlag == null) {
        break missingId;
      }

      id = R.id.moreBoardList;
      RecyclerView moreBoardList = rootView.findViewById(id);
      if (moreBoardList == null) {
        break missingId;
      }

      id = R.id.moreTv;
      MediumBoldTextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.myBoardFlag;
      MediumBoldTextView myBoardFlag = rootView.findViewById(id);
      if (myBoardFlag == null) {
        break missingId;
      }

      id = R.id.myBoardList;
      RecyclerView myBoardList = rootView.findViewById(id);
      if (myBoardList == null) {
        break missingId;
      }

      id = R.id.myBoardTopSpace;
      Space myBoardTopSpace = rootView.findViewById(id);
      if (myBoardTopSpace == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BannerViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wordsImage;
      ImageView wordsImage = rootView.findViewById(id);
      if (wordsImage == null) {
        break missingId;
      }

      id = R.id.wordsParent;
      ConstraintLayout wordsParent = rootView.findViewById(id);
      if (wordsParent == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of any other type throws ClassCastException at this point.
      return new ActivityBoardManageBinding((RelativeLayout) rootView, backUpSpace, bottomSpace,
          layoutFlag, moreBoardList, moreTv, myBoardFlag, myBoardList, myBoardTopSpace, toolBar,
          viewPager, wordsImage, wordsParent);
    }
    // Only the first failure is reported. If wordsImage and wordsParent are both absent, the break
    // happens at wordsImage, so the message names that id and wordsParent is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

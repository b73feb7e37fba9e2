/*
 * Gives typed access to the views of the fragment_home layout, whose root is a NestedScrollView.
 * The inflate overloads inflate that layout and hand its root to bind; bind can also be called on
 * a tree already inflated from it. bind finds each child by id in a fixed order, casting it to the
 * class its field declares. It stops at the first id that returns null and throws with that id's
 * resource name. Otherwise it passes every reference to the private constructor, and the resulting
 * final fields all point into the tree getRoot returns.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CanClearBuildingRecyclerView;
import com.solnevik.schedule.widgets.HomeGuideView;
import com.solnevik.schedule.widgets.HomeScheduleSwitchView;
import com.solnevik.schedule.widgets.NoClassTipsLayout;

/**
 * The private constructor means an instance exists only after bind has found every view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to NestedScrollView. rootLayout refers to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View barStatusAlphaFragmentFakeStatusBar;

  @NonNull
  public final TextView centerTv;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView goNoteTv;

  @NonNull
  public final ImageView handsImage;

  @NonNull
  public final Group hasStudingGroup;

  @NonNull
  public final CanClearBuildingRecyclerView hasStudingRecy;

  @NonNull
  public final HomeScheduleSwitchView homeScheduleView;

  @NonNull
  public final Group noClassGroup;

  @NonNull
  public final NoClassTipsLayout noClassTipsLayout;

  @NonNull
  public final Guideline noteGuide;

  @NonNull
  public final ImageView noteImage;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout outConstraint;

  @NonNull
  public final HomeGuideView outFrameLayout;

  @NonNull
  public final Button recordHomeWorkListTv;

  @NonNull
  public final Button recordHomeWorkTv;

  @NonNull
  public final Button recordNoteTv;

  @NonNull
  public final LinearLayout rightDesc;

  /**
   * Assigned from the root itself rather than looked up, so it is always the same reference as
   * getRoot().
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final Group scheduleListGroup;

  @NonNull
  public final RecyclerView scheduleListRecy;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView topDescTv;

  @NonNull
  public final TextView totalClassTv;

  /**
   * Stores the references unchanged. Their non-null state comes from the checks in bind, not from
   * any check here.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull View barStatusAlphaFragmentFakeStatusBar, @NonNull TextView centerTv,
      @NonNull TextView classNameTv, @NonNull TextView dayTv, @NonNull TextView goNoteTv,
      @NonNull ImageView handsImage, @NonNull Group hasStudingGroup,
      @NonNull CanClearBuildingRecyclerView hasStudingRecy,
      @NonNull HomeScheduleSwitchView homeScheduleView, @NonNull Group noClassGroup,
      @NonNull NoClassTipsLayout noClassTipsLayout, @NonNull Guideline noteGuide,
      @NonNull ImageView noteImage, @NonNull TextView noteText,
      @NonNull ConstraintLayout outConstraint, @NonNull HomeGuideView outFrameLayout,
      @NonNull Button recordHomeWorkListTv, @NonNull Button recordHomeWorkTv,
      @NonNull Button recordNoteTv, @NonNull LinearLayout rightDesc,
      @NonNull NestedScrollView rootLayout, @NonNull Group scheduleListGroup,
      @NonNull RecyclerView scheduleListRecy, @NonNull SVGAImageView svgaImage,
      @NonNull Group tipsGroup, @NonNull Barrier topBarrier, @NonNull TextView topDescTv,
      @NonNull TextView totalClassTv) {
    this.rootView = rootView;
    this.barStatusAlphaFragmentFakeStatusBar = barStatusAlphaFragmentFakeStatusBar;
    this.centerTv = centerTv;
    this.classNameTv = classNameTv;
    this.dayTv = dayTv;
    this.goNoteTv = goNoteTv;
    this.handsImage = handsImage;
    this.hasStudingGroup = hasStudingGroup;
    this.hasStudingRecy = hasStudingRecy;
    this.homeScheduleView = homeScheduleView;
    this.noClassGroup = noClassGroup;
    this.noClassTipsLayout = noClassTipsLayout;
    this.noteGuide = noteGuide;
    this.noteImage = noteImage;
    this.noteText = noteText;
    this.outConstraint = outConstraint;
    this.outFrameLayout = outFrameLayout;
    this.recordHomeWorkListTv = recordHomeWorkListTv;
    this.recordHomeWorkTv = recordHomeWorkTv;
    this.recordNoteTv = recordNoteTv;
    this.rightDesc = rightDesc;
    this.rootLayout = rootLayout;
    this.scheduleListGroup = scheduleListGroup;
    this.scheduleListRecy = scheduleListRecy;
    this.svgaImage = svgaImage;
    this.tipsGroup = tipsGroup;
    this.topBarrier = topBarrier;
    this.topDescTv = topDescTv;
    this.totalClassTv = totalClassTv;
  }

  /**
   * Returns the scroll view at the top of the layout. This is what a caller shows when inflate was
   * asked not to attach.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes get no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params, and the
    // root is added by hand below, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with an exception on the first view it cannot find, instead of returning a binding with
   * null fields.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw after this block. For example, if center_tv is absent, id
    // still holds R.id.center_tv at the break, the message names that id, and nothing after it is
    // looked up.
    missingId: {
      id = R.id.barStatusAlphaFragmentFakeStatusBar;
      // Declared as a plain View, so no cast is applied and any view class with this id is
      // accepted.
      View barStatusAlphaFragmentFakeStatusBar = rootView.findViewById(id);
      if (barStatusAlphaFragmentFakeStatusBar == null) {
        break missingId;
      }

      id = R.id.center_tv;
      TextView centerTv = (TextView) rootView.findViewById(id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.classNameTv;
      TextView classNameTv = (TextView) rootView.findViewById(id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = (TextView) rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.goNoteTv;
      TextView goNoteTv = (TextView) rootView.findViewById(id);
      if (goNoteTv == null) {
        break missingId;
      }

      id = R.id.hands_image;
      ImageView handsImage = (ImageView) rootView.findViewById(id);
      if (handsImage == null) {
        break missingId;
      }

      id = R.id.has_studing_group;
      // Group, Barrier and Guideline are ConstraintLayout helper views. They are found by id and
      // null-checked exactly like visible views, so the layout must declare each of them.
      Group hasStudingGroup = (Group) rootView.findViewById(id);
      if (hasStudingGroup == null) {
        break missingId;
      }

      id = R.id.has_studing_recy;
      // The cast requires the layout to use this custom RecyclerView class for this id. A plain
      // RecyclerView throws ClassCastException, not the missing-view message.
      CanClearBuildingRecyclerView hasStudingRecy =
          (CanClearBuildingRecyclerView) rootView.findViewById(id);
      if (hasStudingRecy == null) {
        break missingId;
      }

      id = R.id.homeScheduleView;
      // The same class rule holds for each custom widget looked up here and below, including
      // HomeGuideView and SVGAImageView.
      HomeScheduleSwitchView homeScheduleView = (HomeScheduleSwitchView) rootView.findViewById(id);
      if (homeScheduleView == null) {
        break missingId;
      }

      id = R.id.no_class_group;
      Group noClassGroup = (Group) rootView.findViewById(id);
      if (noClassGroup == null) {
        break missingId;
      }

      id = R.id.no_class_tips_layout;
      NoClassTipsLayout noClassTipsLayout = (NoClassTipsLayout) rootView.findViewById(id);
      if (noClassTipsLayout == null) {
        break missingId;
      }

      id = R.id.note_guide;
      Guideline noteGuide = (Guideline) rootView.findViewById(id);
      if (noteGuide == null) {
        break missingId;
      }

      id = R.id.note_image;
      ImageView noteImage = (ImageView) rootView.findViewById(id);
      if (noteImage == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.outConstraint;
      ConstraintLayout outConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (outConstraint == null) {
        break missingId;
      }

      id = R.id.outFrameLayout;
      HomeGuideView outFrameLayout = (HomeGuideView) rootView.findViewById(id);
      if (outFrameLayout == null) {
        break missingId;
      }

      id = R.id.record_home_work_list_tv;
      Button recordHomeWorkListTv = (Button) rootView.findViewById(id);
      if (recordHomeWorkListTv == null) {
        break missingId;
      }

      id = R.id.record_home_work_tv;
      Button recordHomeWorkTv = (Button) rootView.findViewById(id);
      if (recordHomeWorkTv == null) {
        break missingId;
      }

      id = R.id.record_note_tv;
      Button recordNoteTv = (Button) rootView.findViewById(id);
      if (recordNoteTv == null) {
        break missingId;
      }

      id = R.id.rightDesc;
      LinearLayout rightDesc = (LinearLayout) rootView.findViewById(id);
      if (rightDesc == null) {
        break missingId;
      }

      // No lookup and no change to id. The cast throws ClassCastException if the root is not a
      // NestedScrollView.
      NestedScrollView rootLayout = (NestedScrollView) rootView;

      id = R.id.schedule_list_group;
      Group scheduleListGroup = (Group) rootView.findViewById(id);
      if (scheduleListGroup == null) {
        break missingId;
      }

      id = R.id.schedule_list_recy;
      RecyclerView scheduleListRecy = (RecyclerView) rootView.findViewById(id);
      if (scheduleListRecy == null) {
        break missingId;
      }

      id = R.id.svga_image;
      // SVGAImageView comes from the svgaplayer library, so the layout must declare that exact
      // class, or a subclass, for svga_image.
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tips_group;
      Group tipsGroup = (Group) rootView.findViewById(id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = (Barrier) rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.top_desc_tv;
      TextView topDescTv = (TextView) rootView.findViewById(id);
      if (topDescTv == null) {
        break missingId;
      }

      id = R.id.total_class_tv;
      TextView totalClassTv = (TextView) rootView.findViewById(id);
      if (totalClassTv == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field, so getRoot() and rootLayout refer to
      // one object.
      return new FragmentHomeBinding((NestedScrollView) rootView, barStatusAlphaFragmentFakeStatusBar,
          centerTv, classNameTv, dayTv, goNoteTv, handsImage, hasStudingGroup, hasStudingRecy,
          homeScheduleView, noClassGroup, noClassTipsLayout, noteGuide, noteImage, noteText,
          outConstraint, outFrameLayout, recordHomeWorkListTv, recordHomeWorkTv, recordNoteTv,
          rightDesc, rootLayout, scheduleListGroup, scheduleListRecy, svgaImage, tipsGroup,
          topBarrier, topDescTv, totalClassTv);
    }
    // getResourceName rebuilds the full package:type/entry name from the numeric id. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id always names the first view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

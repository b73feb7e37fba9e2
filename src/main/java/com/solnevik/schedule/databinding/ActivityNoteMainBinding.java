/*
 * Binds the views of the activity_note_main layout, whose root is a MotionLayout, to final fields.
 * inflate creates the layout without attaching it, attaches it by hand if asked, and passes the
 * root to bind. bind looks up twenty-eight child views in a fixed order, breaks out on the first
 * null, and reports that view's resource name in a NullPointerException. When all are present, it
 * passes them, together with the root, to the private constructor. searchContainer is not looked
 * up: bind fills it with the root itself, so it and getRoot() are the same MotionLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.NoteSearchRecordView;

/**
 * Instances exist only through bind, because the constructor is private. bind checks each view
 * before construction, so no field is ever null on a built binding.
 */
public final class ActivityNoteMainBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bottomGreen;

  @NonNull
  public final FrameLayout building;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View cloudFirst;

  @NonNull
  public final View cloudSecond;

  @NonNull
  public final View cloudThird;

  @NonNull
  public final View dayRecordBuilding;

  @NonNull
  public final View dayRecordClickArea;

  @NonNull
  public final TextView dayRecordTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView moreImage;

  /**
   * Holds the root MotionLayout itself, not a child found by id, so it is identical to rootView.
   */
  @NonNull
  public final MotionLayout searchContainer;

  @NonNull
  public final View searchBg;

  @NonNull
  public final View searchCover;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final NoteSearchRecordView searchResView;

  @NonNull
  public final FrameLayout searchResViewContainer;

  @NonNull
  public final View searchWhiteBg;

  @NonNull
  public final View studyRecordClickArea;

  @NonNull
  public final TextView studyRecordTv;

  @NonNull
  public final ImageView titleBg;

  /**
   * Typed ConstraintLayout, not a toolbar widget class. The view carrying R.id.toolbar in this
   * layout must be a ConstraintLayout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topStateBarHeight;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout writeContainer;

  @NonNull
  public final ImageView writeNoteImg;

  /**
   * Takes the root plus twenty-nine views, and the argument order must match the call at the end
   * of bind. Several parameters share the types View, TextView, ImageView and FrameLayout, so
   * swapping two of the same type would compile but bind the wrong view.
   */
  private ActivityNoteMainBinding(@NonNull MotionLayout rootView, @NonNull View bg,
      @NonNull View bottomGreen, @NonNull FrameLayout building, @NonNull TextView cancelTv,
      @NonNull View cloudFirst, @NonNull View cloudSecond, @NonNull View cloudThird,
      @NonNull View dayRecordBuilding, @NonNull View dayRecordClickArea,
      @NonNull TextView dayRecordTv, @NonNull TextView hintTv, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView moreImage, @NonNull MotionLayout searchContainer,
      @NonNull View searchBg, @NonNull View searchCover, @NonNull EditText searchEdt,
      @NonNull ImageView searchImg, @NonNull NoteSearchRecordView searchResView,
      @NonNull FrameLayout searchResViewContainer, @NonNull View searchWhiteBg,
      @NonNull View studyRecordClickArea, @NonNull TextView studyRecordTv,
      @NonNull ImageView titleBg, @NonNull ConstraintLayout toolbar,
      @NonNull Space topStateBarHeight, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout writeContainer, @NonNull ImageView writeNoteImg) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomGreen = bottomGreen;
    this.building = building;
    this.cancelTv = cancelTv;
    this.cloudFirst = cloudFirst;
    this.cloudSecond = cloudSecond;
    this.cloudThird = cloudThird;
    this.dayRecordBuilding = dayRecordBuilding;
    this.dayRecordClickArea = dayRecordClickArea;
    this.dayRecordTv = dayRecordTv;
    this.hintTv = hintTv;
    this.ivToolbarBack = ivToolbarBack;
    this.moreImage = moreImage;
    this.searchContainer = searchContainer;
    this.searchBg = searchBg;
    this.searchCover = searchCover;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
    this.searchResView = searchResView;
    this.searchResViewContainer = searchResViewContainer;
    this.searchWhiteBg = searchWhiteBg;
    this.studyRecordClickArea = studyRecordClickArea;
    this.studyRecordTv = studyRecordTv;
    this.titleBg = titleBg;
    this.toolbar = toolbar;
    this.topStateBarHeight = topStateBarHeight;
    this.viewPager = viewPager;
    this.writeContainer = writeContainer;
    this.writeNoteImg = writeNoteImg;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to MotionLayout, so callers can use the
    // motion API without casting.
    return rootView;
  }

  @NonNull
  public static ActivityNoteMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated MotionLayout root instead of the parent, while
    // parent, if present, still supplies layout parameters. bind depends on receiving that root.
    View root = inflater.inflate(R.layout.activity_note_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent cannot be null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every break out of this block lands on the throw after it. id always holds the most recently
    // tried id, which is the one whose lookup returned null. Example: if bg and bottomGreen are
    // found but building is missing, the exception names R.id.building, and no later lookup runs.
    missingId: {
      id = R.id.bg;
      // findViewById searches rootView and all of its descendants. A null result means no view in
      // the tree carries this id.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomGreen;
      View bottomGreen = rootView.findViewById(id);
      if (bottomGreen == null) {
        break missingId;
      }

      id = R.id.building;
      // The generic findViewById casts to the declared type. A view with this id that is not a
      // FrameLayout throws ClassCastException here instead of breaking out.
      FrameLayout building = rootView.findViewById(id);
      if (building == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cloudFirst;
      View cloudFirst = rootView.findViewById(id);
      if (cloudFirst == null) {
        break missingId;
      }

      id = R.id.cloudSecond;
      View cloudSecond = rootView.findViewById(id);
      if (cloudSecond == null) {
        break missingId;
      }

      id = R.id.cloudThird;
      View cloudThird = rootView.findViewById(id);
      if (cloudThird == null) {
        break missingId;
      }

      id = R.id.dayRecordBuilding;
      View dayRecordBuilding = rootView.findViewById(id);
      if (dayRecordBuilding == null) {
        break missingId;
      }

      id = R.id.dayRecordClickArea;
      View dayRecordClickArea = rootView.findViewById(id);
      if (dayRecordClickArea == null) {
        break missingId;
      }

      id = R.id.dayRecordTv;
      TextView dayRecordTv = rootView.findViewById(id);
      if (dayRecordTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.moreImage;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      // No lookup and no id update: the root is cast directly. A non-MotionLayout root throws
      // ClassCastException here, before searchBg is examined.
      MotionLayout searchContainer = (MotionLayout) rootView;

      id = R.id.searchBg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchCover;
      View searchCover = rootView.findViewById(id);
      if (searchCover == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchResView;
      // NoteSearchRecordView is a custom view type. A view with this id of any other type fails
      // the assignment with ClassCastException.
      NoteSearchRecordView searchResView = rootView.findViewById(id);
      if (searchResView == null) {
        break missingId;
      }

      id = R.id.searchResViewContainer;
      FrameLayout searchResViewContainer = rootView.findViewById(id);
      if (searchResViewContainer == null) {
        break missingId;
      }

      id = R.id.searchWhiteBg;
      View searchWhiteBg = rootView.findViewById(id);
      if (searchWhiteBg == null) {
        break missingId;
      }

      id = R.id.studyRecordClickArea;
      View studyRecordClickArea = rootView.findViewById(id);
      if (studyRecordClickArea == null) {
        break missingId;
      }

      id = R.id.studyRecordTv;
      TextView studyRecordTv = rootView.findViewById(id);
      if (studyRecordTv == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view is assigned to a ConstraintLayout variable, so the layout must declare this
      // id on a ConstraintLayout or one of its subclasses.
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A null result breaks out like every other lookup, and the exception then names viewPager.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.writeContainer;
      FrameLayout writeContainer = rootView.findViewById(id);
      if (writeContainer == null) {
        break missingId;
      }

      id = R.id.writeNoteImg;
      ImageView writeNoteImg = rootView.findViewById(id);
      if (writeNoteImg == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups return non-null. The root cast here and
      // searchContainer refer to the same object.
      return new ActivityNoteMainBinding((MotionLayout) rootView, bg, bottomGreen, building,
          cancelTv, cloudFirst, cloudSecond, cloudThird, dayRecordBuilding, dayRecordClickArea,
          dayRecordTv, hintTv, ivToolbarBack, moreImage, searchContainer, searchBg, searchCover,
          searchEdt, searchImg, searchResView, searchResViewContainer, searchWhiteBg,
          studyRecordClickArea, studyRecordTv, titleBg, toolbar, topStateBarHeight, viewPager,
          writeContainer, writeNoteImg);
    }
    // getResourceName gives the full package:type/entry name of the failing id. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_schedule layout, whose root is a MotionLayout, to a holder of twenty-two
 * named views. These cover the toolbar icons and texts, the week chooser, the sticker lists and
 * wrappers, a status bar, a ViewPager2 and a widget FrameLayout. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves twenty-one children by id in a fixed sequence
 * and takes the root itself as motionLayout. It returns the holder only when every lookup succeeds
 * and otherwise throws with the resource name of the first id that was not found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.views.StatusBarLayout;

public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published as motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView currentWeekImage;

  @NonNull
  public final TextView editWeekText;

  @NonNull
  public final ImageView addLessonImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ImageView switchScheduleImage;

  /**
   * Looked up as a TextView under the id ivWeekBottom, so the view with that id in the layout must
   * be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView weekBottomText;

  /**
   * Not a separate child but the root cast to MotionLayout, so motionLayout and getRoot() always
   * refer to one instance.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView choiceWeekList;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final RecyclerView stickerCoverList;

  @NonNull
  public final TextView saveStickerText;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final RelativeLayout stickerWrapper;

  @NonNull
  public final LinearLayout titleWrapper;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView writeCalendarText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout weekWrapper;

  @NonNull
  public final FrameLayout widgetWrapper;

  /**
   * Private so that instances come only from bind, which guarantees every argument has been found
   * before construction; there are twenty-three parameters, the root plus twenty-two fields.
   */
  private FragmentScheduleBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView currentWeekImage, @NonNull TextView editWeekText,
      @NonNull ImageView addLessonImage, @NonNull ImageView arrowImage,
      @NonNull ImageView settingImage, @NonNull ImageView stickerImage,
      @NonNull ImageView switchScheduleImage, @NonNull TextView weekBottomText,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView choiceWeekList,
      @NonNull RecyclerView stickerList, @NonNull RecyclerView stickerCoverList,
      @NonNull TextView saveStickerText, @NonNull StatusBarLayout statusBar,
      @NonNull RelativeLayout stickerWrapper, @NonNull LinearLayout titleWrapper,
      @NonNull ConstraintLayout topBar, @NonNull TextView toolbarTitle,
      @NonNull TextView writeCalendarText, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout weekWrapper, @NonNull FrameLayout widgetWrapper) {
    this.rootView = rootView;
    this.currentWeekImage = currentWeekImage;
    this.editWeekText = editWeekText;
    this.addLessonImage = addLessonImage;
    this.arrowImage = arrowImage;
    this.settingImage = settingImage;
    this.stickerImage = stickerImage;
    this.switchScheduleImage = switchScheduleImage;
    this.weekBottomText = weekBottomText;
    this.motionLayout = motionLayout;
    this.choiceWeekList = choiceWeekList;
    this.stickerList = stickerList;
    this.stickerCoverList = stickerCoverList;
    this.saveStickerText = saveStickerText;
    this.statusBar = statusBar;
    this.stickerWrapper = stickerWrapper;
    this.titleWrapper = titleWrapper;
    this.topBar = topBar;
    this.toolbarTitle = toolbarTitle;
    this.writeCalendarText = writeCalendarText;
    this.viewPager = viewPager;
    this.weekWrapper = weekWrapper;
    this.widgetWrapper = widgetWrapper;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which is the form used when the caller attaches
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when a parent is given, so the returned
    // view is the MotionLayout root; addView below then attaches it when asked, and a null parent
    // in that case throws.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so at any break id names the view that failed.
    // Since the lookups run from currentWeekImage through widgetWrapper, only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.currentWeekImage;
      // findViewById returns the result already cast to the declared local type, so a view of the
      // wrong class under this id throws ClassCastException rather than breaking out.
      ImageView currentWeekImage = rootView.findViewById(id);
      if (currentWeekImage == null) {
        break missingId;
      }

      id = R.id.edit_week_tv;
      TextView editWeekText = rootView.findViewById(id);
      if (editWeekText == null) {
        break missingId;
      }

      id = R.id.ivAddLesson;
      ImageView addLessonImage = rootView.findViewById(id);
      if (addLessonImage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView settingImage = rootView.findViewById(id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView stickerImage = rootView.findViewById(id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.ivSwitchSchedule;
      ImageView switchScheduleImage = rootView.findViewById(id);
      if (switchScheduleImage == null) {
        break missingId;
      }

      id = R.id.ivWeekBottom;
      TextView weekBottomText = rootView.findViewById(id);
      if (weekBottomText == null) {
        break missingId;
      }

      // This step has no lookup and no null check; the MotionLayout cast of the root throws
      // ClassCastException if bind is given a view of another type.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.rvChoiceWeek;
      RecyclerView choiceWeekList = rootView.findViewById(id);
      if (choiceWeekList == null) {
        break missingId;
      }

      id = R.id.rvSticker;
      RecyclerView stickerList = rootView.findViewById(id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.rvStickerCover;
      RecyclerView stickerCoverList = rootView.findViewById(id);
      if (stickerCoverList == null) {
        break missingId;
      }

      id = R.id.save_sticker_tv;
      TextView saveStickerText = rootView.findViewById(id);
      if (saveStickerText == null) {
        break missingId;
      }

      id = R.id.sb_layout;
      StatusBarLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.stickerWrapper;
      RelativeLayout stickerWrapper = rootView.findViewById(id);
      if (stickerWrapper == null) {
        break missingId;
      }

      id = R.id.titleWrapper;
      LinearLayout titleWrapper = rootView.findViewById(id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.topBar;
      // topBar is a ConstraintLayout child inside the MotionLayout root, found by id like the
      // other children and distinct from the root.
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_calendar;
      TextView writeCalendarText = rootView.findViewById(id);
      if (writeCalendarText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekWrapper;
      LinearLayout weekWrapper = rootView.findViewById(id);
      if (weekWrapper == null) {
        break missingId;
      }

      id = R.id.widgetWrapper;
      FrameLayout widgetWrapper = rootView.findViewById(id);
      if (widgetWrapper == null) {
        break missingId;
      }

      // Twenty-three positional arguments, several of the same type (seven TextViews, six
      // ImageViews, three RecyclerViews). Reordering two same-typed ones would compile but wire
      // fields to the wrong views, so this list must follow the constructor order.
      return new FragmentScheduleBinding((MotionLayout) rootView, currentWeekImage, editWeekText,
          addLessonImage, arrowImage, settingImage, stickerImage, switchScheduleImage,
          weekBottomText, motionLayout, choiceWeekList, stickerList, stickerCoverList,
          saveStickerText, statusBar, stickerWrapper, titleWrapper, topBar, toolbarTitle,
          writeCalendarText, viewPager, weekWrapper, widgetWrapper);
    }
    // For example, with the twelve lookups before sb_layout all found but no StatusBarLayout
    // present, id holds the sb_layout id and the message ends in id/sb_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

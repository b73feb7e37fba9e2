/*
 * Collects the child views of the add-custom-sign-in layout, plus its LinearLayout root, into one
 * object with a typed, non-null public field for each. inflate builds the layout and hands its
 * root to bind, and bind may also be called directly on a tree built elsewhere. bind looks the
 * children up by id one at a time in a fixed order. As soon as one is absent, it stops and throws
 * a NullPointerException carrying that id's resource name. Only when every lookup succeeds does it
 * call the private constructor, so a returned instance never holds a null view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.SquareRoundImageView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

/**
 * Every field is final and set once, so a binding keeps pointing at the views found when bind ran
 * and never re-queries the tree.
 */
public final class ActivityAddCustomSignInBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the rootView passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Like every typed field here, this is only as specific as its declared class: the view at this
   * id must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final ImageView coverArrowImage;

  @NonNull
  public final TextView coverFlag;

  @NonNull
  public final SquareRoundImageView customCoverImage;

  @NonNull
  public final FrameLayout deleteLayout;

  /**
   * divider1 to divider5 are declared as plain View, so any view class at these ids is accepted
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Declared as View, so bind accepts whatever concrete view sits at this id; the same holds for
   * the other click-area fields.
   */
  @NonNull
  public final View endTimeClickArea;

  @NonNull
  public final TextView endTimeFlag;

  @NonNull
  public final TextView endTimeValueTv;

  /**
   * As a RadioButton, its checked state is read and set through the CompoundButton methods
   * setChecked and isChecked.
   */
  @NonNull
  public final RadioButton everyWeekCheckBox;

  @NonNull
  public final RadioButton fixDayCheckBox;

  @NonNull
  public final View fixDayClickArea;

  @NonNull
  public final TextView fixDayFlagTv;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view it references in the layout.
   */
  @NonNull
  public final Group fixDayGroup;

  @NonNull
  public final TextView fixDayValueTv;

  @NonNull
  public final Space frequencyBottomSpace;

  /**
   * A nested container; its children are still found from rootView, because findViewById searches
   * the whole subtree, not only direct children.
   */
  @NonNull
  public final ConstraintLayout frequencyContent;

  @NonNull
  public final TextView frequencyFlag;

  @NonNull
  public final Space frequencyTopSpace;

  /**
   * A NestedScrollView may host only one direct child, so any extra content must go inside that
   * child.
   */
  @NonNull
  public final NestedScrollView loadingContent;

  @NonNull
  public final Space nameBottomSpace;

  @NonNull
  public final TextView nameFlag;

  /**
   * getText on this EditText returns the live Editable holding the current input, not a copy fixed
   * at bind time.
   */
  @NonNull
  public final EditText nameInputEdt;

  @NonNull
  public final TextView remindFlag;

  @NonNull
  public final TextView remindTime;

  @NonNull
  public final View selectCompleteNumClickArea;

  @NonNull
  public final View selectCoverClickArea;

  @NonNull
  public final TextView signTimeTv;

  @NonNull
  public final TextView starTimeValueTv;

  @NonNull
  public final Space startTimeBottomSpace;

  @NonNull
  public final View startTimeClickArea;

  @NonNull
  public final TextView startTimeFlag;

  @NonNull
  public final Space startTimeTopSpace;

  @NonNull
  public final View switchClickArea;

  /**
   * This is the SwitchButton from the app's widgets.switcher package, not a platform switch, so
   * its API is the one defined in that package.
   */
  @NonNull
  public final SwitchButton switcherRemind;

  @NonNull
  public final TextView timeFlag;

  /**
   * The add-lessons binding also uses R.id.toolbar; lookups are scoped to each binding's own
   * rootView, so the shared id does not clash.
   */
  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final View topBg;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final RecyclerView weekRecyclerView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Parameters are positional
   * and several neighbours share a type, such as the five View dividers. If the order here and at
   * the call in bind drifts apart, the code still compiles but the fields point at the wrong
   * views.
   */
  private ActivityAddCustomSignInBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout cover, @NonNull ImageView coverArrowImage, @NonNull TextView coverFlag,
      @NonNull SquareRoundImageView customCoverImage, @NonNull FrameLayout deleteLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View endTimeClickArea,
      @NonNull TextView endTimeFlag, @NonNull TextView endTimeValueTv,
      @NonNull RadioButton everyWeekCheckBox, @NonNull RadioButton fixDayCheckBox,
      @NonNull View fixDayClickArea, @NonNull TextView fixDayFlagTv, @NonNull Group fixDayGroup,
      @NonNull TextView fixDayValueTv, @NonNull Space frequencyBottomSpace,
      @NonNull ConstraintLayout frequencyContent, @NonNull TextView frequencyFlag,
      @NonNull Space frequencyTopSpace, @NonNull NestedScrollView loadingContent,
      @NonNull Space nameBottomSpace, @NonNull TextView nameFlag, @NonNull EditText nameInputEdt,
      @NonNull TextView remindFlag, @NonNull TextView remindTime,
      @NonNull View selectCompleteNumClickArea, @NonNull View selectCoverClickArea,
      @NonNull TextView signTimeTv, @NonNull TextView starTimeValueTv,
      @NonNull Space startTimeBottomSpace, @NonNull View startTimeClickArea,
      @NonNull TextView startTimeFlag, @NonNull Space startTimeTopSpace,
      @NonNull View switchClickArea, @NonNull SwitchButton switcherRemind,
      @NonNull TextView timeFlag, @NonNull SToolbar toolbar, @NonNull View topBg,
      @NonNull Space topSpace, @NonNull RecyclerView weekRecyclerView) {
    this.rootLayout = rootLayout;
    this.cover = cover;
    this.coverArrowImage = coverArrowImage;
    this.coverFlag = coverFlag;
    this.customCoverImage = customCoverImage;
    this.deleteLayout = deleteLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.endTimeClickArea = endTimeClickArea;
    this.endTimeFlag = endTimeFlag;
    this.endTimeValueTv = endTimeValueTv;
    this.everyWeekCheckBox = everyWeekCheckBox;
    this.fixDayCheckBox = fixDayCheckBox;
    this.fixDayClickArea = fixDayClickArea;
    this.fixDayFlagTv = fixDayFlagTv;
    this.fixDayGroup = fixDayGroup;
    this.fixDayValueTv = fixDayValueTv;
    this.frequencyBottomSpace = frequencyBottomSpace;
    this.frequencyContent = frequencyContent;
    this.frequencyFlag = frequencyFlag;
    this.frequencyTopSpace = frequencyTopSpace;
    this.loadingContent = loadingContent;
    this.nameBottomSpace = nameBottomSpace;
    this.nameFlag = nameFlag;
    this.nameInputEdt = nameInputEdt;
    this.remindFlag = remindFlag;
    this.remindTime = remindTime;
    this.selectCompleteNumClickArea = selectCompleteNumClickArea;
    this.selectCoverClickArea = selectCoverClickArea;
    this.signTimeTv = signTimeTv;
    this.starTimeValueTv = starTimeValueTv;
    this.startTimeBottomSpace = startTimeBottomSpace;
    this.startTimeClickArea = startTimeClickArea;
    this.startTimeFlag = startTimeFlag;
    this.startTimeTopSpace = startTimeTopSpace;
    this.switchClickArea = switchClickArea;
    this.switcherRemind = switcherRemind;
    this.timeFlag = timeFlag;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.topSpace = topSpace;
    this.weekRecyclerView = weekRecyclerView;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers get the LinearLayout API on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAddCustomSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent. With no parent, the inflater does not turn the root's layout_
    // attributes into layout params, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_add_custom_sign_in, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true; parent must then be non-null, or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root, or a view of that class whose subtree holds
   * every id below. Otherwise bind throws instead of returning.
   */
  @NonNull
  public static ActivityAddCustomSignInBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so when a lookup fails, id still holds the value
    // that was not found and the code after the block can report it.
    int id;
    // The block's only normal exit is the return at its end. Falling out of it therefore always
    // means some lookup broke out, and control goes straight to the throw.
    missingId: {
      id = R.id.cover;
      // findViewById is generic. If a view of the wrong class sits under this id, the assignment
      // fails with ClassCastException instead of yielding null, and the missing-id message is
      // skipped.
      FrameLayout cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.coverArrowImage;
      ImageView coverArrowImage = rootView.findViewById(id);
      if (coverArrowImage == null) {
        break missingId;
      }

      id = R.id.coverFlag;
      TextView coverFlag = rootView.findViewById(id);
      if (coverFlag == null) {
        break missingId;
      }

      id = R.id.customCoverImage;
      SquareRoundImageView customCoverImage = rootView.findViewById(id);
      if (customCoverImage == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      FrameLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      // Lookups follow this listed order, not layout order. For example, if both cover and
      // divider3 are absent, only cover is reported; once cover is restored, the next call reports
      // divider3.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.endTimeClickArea;
      View endTimeClickArea = rootView.findViewById(id);
      if (endTimeClickArea == null) {
        break missingId;
      }

      id = R.id.endTimeFlag;
      TextView endTimeFlag = rootView.findViewById(id);
      if (endTimeFlag == null) {
        break missingId;
      }

      id = R.id.endTimeValueTv;
      TextView endTimeValueTv = rootView.findViewById(id);
      if (endTimeValueTv == null) {
        break missingId;
      }

      id = R.id.everyWeekCheckBox;
      RadioButton everyWeekCheckBox = rootView.findViewById(id);
      if (everyWeekCheckBox == null) {
        break missingId;
      }

      id = R.id.fixDayCheckBox;
      RadioButton fixDayCheckBox = rootView.findViewById(id);
      if (fixDayCheckBox == null) {
        break missingId;
      }

      id = R.id.fixDayClickArea;
      View fixDayClickArea = rootView.findViewById(id);
      if (fixDayClickArea == null) {
        break missingId;
      }

      id = R.id.fixDayFlagTv;
      TextView fixDayFlagTv = rootView.findViewById(id);
      if (fixDayFlagTv == null) {
        break missingId;
      }

      // A Group is itself a View placed in the tree, so it is found by id like any other child,
      // even though it draws nothing.
      id = R.id.fixDayGroup;
      Group fixDayGroup = rootView.findViewById(id);
      if (fixDayGroup == null) {
        break missingId;
      }

      id = R.id.fixDayValueTv;
      TextView fixDayValueTv = rootView.findViewById(id);
      if (fixDayValueTv == null) {
        break missingId;
      }

      id = R.id.frequencyBottomSpace;
      Space frequencyBottomSpace = rootView.findViewById(id);
      if (frequencyBottomSpace == null) {
        break missingId;
      }

      id = R.id.frequencyContent;
      ConstraintLayout frequencyContent = rootView.findViewById(id);
      if (frequencyContent == null) {
        break missingId;
      }

      id = R.id.frequencyFlag;
      TextView frequencyFlag = rootView.findViewById(id);
      if (frequencyFlag == null) {
        break missingId;
      }

      id = R.id.frequencyTopSpace;
      Space frequencyTopSpace = rootView.findViewById(id);
      if (frequencyTopSpace == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      NestedScrollView loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.nameBottomSpace;
      Space nameBottomSpace = rootView.findViewById(id);
      if (nameBottomSpace == null) {
        break missingId;
      }

      id = R.id.nameFlag;
      TextView nameFlag = rootView.findViewById(id);
      if (nameFlag == null) {
        break missingId;
      }

      id = R.id.nameInputEdt;
      EditText nameInputEdt = rootView.findViewById(id);
      if (nameInputEdt == null) {
        break missingId;
      }

      id = R.id.remindFlag;
      TextView remindFlag = rootView.findViewById(id);
      if (remindFlag == null) {
        break missingId;
      }

      id = R.id.remindTime;
      TextView remindTime = rootView.findViewById(id);
      if (remindTime == null) {
        break missingId;
      }

      id = R.id.selectCompleteNumClickArea;
      View selectCompleteNumClickArea = rootView.findViewById(id);
      if (selectCompleteNumClickArea == null) {
        break missingId;
      }

      id = R.id.selectCoverClickArea;
      View selectCoverClickArea = rootView.findViewById(id);
      if (selectCoverClickArea == null) {
        break missingId;
      }

      id = R.id.signTimeTv;
      TextView signTimeTv = rootView.findViewById(id);
      if (signTimeTv == null) {
        break missingId;
      }

      // The field and id keep the spelling starTimeValueTv, so any rename must change the layout
      // id, this lookup and the field together.
      id = R.id.starTimeValueTv;
      TextView starTimeValueTv = rootView.findViewById(id);
      if (starTimeValueTv == null) {
        break missingId;
      }

      id = R.id.startTimeBottomSpace;
      Space startTimeBottomSpace = rootView.findViewById(id);
      if (startTimeBottomSpace == null) {
        break missingId;
      }

      id = R.id.startTimeClickArea;
      View startTimeClickArea = rootView.findViewById(id);
      if (startTimeClickArea == null) {
        break missingId;
      }

      id = R.id.startTimeFlag;
      TextView startTimeFlag = rootView.findViewById(id);
      if (startTimeFlag == null) {
        break missingId;
      }

      id = R.id.startTimeTopSpace;
      Space startTimeTopSpace = rootView.findViewById(id);
      if (startTimeTopSpace == null) {
        break missingId;
      }

      id = R.id.switchClickArea;
      View switchClickArea = rootView.findViewById(id);
      if (switchClickArea == null) {
        break missingId;
      }

      id = R.id.switcherRemind;
      SwitchButton switcherRemind = rootView.findViewById(id);
      if (switcherRemind == null) {
        break missingId;
      }

      id = R.id.timeFlag;
      TextView timeFlag = rootView.findViewById(id);
      if (timeFlag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below proves every earlier lookup found a
      // view.
      id = R.id.weekRecyclerView;
      RecyclerView weekRecyclerView = rootView.findViewById(id);
      if (weekRecyclerView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Any other root class throws ClassCastException
      // here, after all children were found, rather than a missing-id error.
      return new ActivityAddCustomSignInBinding((LinearLayout) rootView, cover, coverArrowImage,
          coverFlag, customCoverImage, deleteLayout, divider1, divider2, divider3, divider4, divider5,
          endTimeClickArea, endTimeFlag, endTimeValueTv, everyWeekCheckBox, fixDayCheckBox,
          fixDayClickArea, fixDayFlagTv, fixDayGroup, fixDayValueTv, frequencyBottomSpace,
          frequencyContent, frequencyFlag, frequencyTopSpace, loadingContent, nameBottomSpace,
          nameFlag, nameInputEdt, remindFlag, remindTime, selectCompleteNumClickArea,
          selectCoverClickArea, signTimeTv, starTimeValueTv, startTimeBottomSpace, startTimeClickArea,
          startTimeFlag, startTimeTopSpace, switchClickArea, switcherRemind, timeFlag, toolbar, topBg,
          topSpace, weekRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a null or partial binding, so a layout missing any one
    // of these ids can never produce a usable instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

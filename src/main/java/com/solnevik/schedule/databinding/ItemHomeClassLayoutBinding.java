/*
 * Binds the item_home_class_layout layout, whose root is a CommonHomeScheduleSwitchView, to
 * fourteen typed fields: texts, two recyclers, three ConstraintLayout Groups, a Barrier, a tips
 * layout and a LinearLayout. inflate builds the tree unattached, adds it to the parent if asked,
 * then passes it to bind. bind looks up thirteen children by id in field order and reuses the root
 * itself for switchView. It builds the holder only when every lookup succeeds, otherwise it throws
 * naming the first id that was not found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CanClearBuildingRecyclerView;
import com.solnevik.schedule.widgets.CommonHomeScheduleSwitchView;
import com.solnevik.schedule.widgets.NoClassTipsLayout;

public final class ItemHomeClassLayoutBinding implements ViewBinding {
  @NonNull
  private final CommonHomeScheduleSwitchView rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView classNameText;

  @NonNull
  public final TextView dayText;

  /**
   * ConstraintLayout Groups set the visibility of the views they reference, so the three Group
   * fields let callers show or hide sets of views with one call each.
   */
  @NonNull
  public final Group hasStudyingGroup;

  @NonNull
  public final CanClearBuildingRecyclerView hasStudyingRecycler;

  /**
   * This field is the root view itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CommonHomeScheduleSwitchView switchView;

  @NonNull
  public final Group noClassGroup;

  @NonNull
  public final NoClassTipsLayout noClassTipsLayout;

  @NonNull
  public final LinearLayout rightDesc;

  @NonNull
  public final Group scheduleListGroup;

  @NonNull
  public final RecyclerView scheduleListRecycler;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so it is held here
   * as a view reference, not as a display element.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView topDescText;

  @NonNull
  public final TextView totalClassText;

  private ItemHomeClassLayoutBinding(@NonNull CommonHomeScheduleSwitchView rootView,
      @NonNull TextView centerText, @NonNull TextView classNameText, @NonNull TextView dayText,
      @NonNull Group hasStudyingGroup, @NonNull CanClearBuildingRecyclerView hasStudyingRecycler,
      @NonNull CommonHomeScheduleSwitchView switchView, @NonNull Group noClassGroup,
      @NonNull NoClassTipsLayout noClassTipsLayout, @NonNull LinearLayout rightDesc,
      @NonNull Group scheduleListGroup, @NonNull RecyclerView scheduleListRecycler,
      @NonNull Barrier topBarrier, @NonNull TextView topDescText,
      @NonNull TextView totalClassText) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.classNameText = classNameText;
    this.dayText = dayText;
    this.hasStudyingGroup = hasStudyingGroup;
    this.hasStudyingRecycler = hasStudyingRecycler;
    this.switchView = switchView;
    this.noClassGroup = noClassGroup;
    this.noClassTipsLayout = noClassTipsLayout;
    this.rightDesc = rightDesc;
    this.scheduleListGroup = scheduleListGroup;
    this.scheduleListRecycler = scheduleListRecycler;
    this.topBarrier = topBarrier;
    this.topDescText = topDescText;
    this.totalClassText = totalClassText;
  }

  @Override
  @NonNull
  public CommonHomeScheduleSwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for it, while false leaves attaching to addView,
    // which runs once; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeClassLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups follow field order starting with center_tv; if both dayTv and total_class_tv are
    // missing, the message names dayTv because it is checked earlier.
    missingId: {
      id = R.id.center_tv;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.classNameTv;
      TextView classNameText = rootView.findViewById(id);
      if (classNameText == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      // The id spelling has_studing_group differs from the field name hasStudyingGroup, so a
      // search by field name will not find it in the layout.
      id = R.id.has_studing_group;
      Group hasStudyingGroup = rootView.findViewById(id);
      if (hasStudyingGroup == null) {
        break missingId;
      }

      id = R.id.has_studing_recy;
      CanClearBuildingRecyclerView hasStudyingRecycler = rootView.findViewById(id);
      if (hasStudyingRecycler == null) {
        break missingId;
      }

      // switchView needs no lookup and cannot trigger the break; the cast throws
      // ClassCastException if the root is not a CommonHomeScheduleSwitchView.
      CommonHomeScheduleSwitchView switchView = (CommonHomeScheduleSwitchView) rootView;

      id = R.id.no_class_group;
      Group noClassGroup = rootView.findViewById(id);
      if (noClassGroup == null) {
        break missingId;
      }

      id = R.id.no_class_tips_layout;
      NoClassTipsLayout noClassTipsLayout = rootView.findViewById(id);
      if (noClassTipsLayout == null) {
        break missingId;
      }

      id = R.id.rightDesc;
      LinearLayout rightDesc = rootView.findViewById(id);
      if (rightDesc == null) {
        break missingId;
      }

      id = R.id.schedule_list_group;
      Group scheduleListGroup = rootView.findViewById(id);
      if (scheduleListGroup == null) {
        break missingId;
      }

      // The id is schedule_list_recy, while the field name is scheduleListRecycler.
      id = R.id.schedule_list_recy;
      RecyclerView scheduleListRecycler = rootView.findViewById(id);
      if (scheduleListRecycler == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.top_desc_tv;
      TextView topDescText = rootView.findViewById(id);
      if (topDescText == null) {
        break missingId;
      }

      id = R.id.total_class_tv;
      TextView totalClassText = rootView.findViewById(id);
      if (totalClassText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as switchView, so both fields refer to
      // one view.
      return new ItemHomeClassLayoutBinding((CommonHomeScheduleSwitchView) rootView, centerText,
          classNameText, dayText, hasStudyingGroup, hasStudyingRecycler, switchView, noClassGroup,
          noClassTipsLayout, rightDesc, scheduleListGroup, scheduleListRecycler, topBarrier,
          topDescText, totalClassText);
    }
    // The id still holds the lookup that failed, and getResourceName expands it to its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

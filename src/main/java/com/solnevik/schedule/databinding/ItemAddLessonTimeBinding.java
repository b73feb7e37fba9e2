/*
 * Binds the item_add_lesson_time layout: a LinearLayout root and eighteen children, including text
 * fields, check boxes, a RecyclerView and several containers. inflate creates the tree and
 * delegates to bind. bind looks up every child in alphabetical field order, matching the
 * constructor parameter order. It stops at the first absent child and throws with that id's
 * resource name. A returned instance therefore always has every field non-null, and callers can
 * use them without null checks. Any change to the layout's ids must be reflected both here and in
 * the constructor call at the end of bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * item layout for [item_add_lesson_time].
 * item引用布局[item_add_lesson_time]的ViewBinding定义
 */
public final class ItemAddLessonTimeBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind received; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * [item_add_lesson_time]对应id为[delete]的view.
   */
  @NonNull
  public final TextView delete;

  /**
   * [item_add_lesson_time]对应id为[etClassRoom]的view.
   */
  @NonNull
  public final EditText etClassRoom;

  /**
   * [item_add_lesson_time]对应id为[etTeacher]的view.
   */
  @NonNull
  public final EditText etTeacher;

  /**
   * [item_add_lesson_time]对应id为[historyOfRoom]的view.
   */
  @NonNull
  public final FrameLayout historyOfRoom;

  /**
   * [item_add_lesson_time]对应id为[historyOfTeacher]的view.
   */
  @NonNull
  public final FrameLayout historyOfTeacher;

  /**
   * [item_add_lesson_time]对应id为[ivRightArrow]的view.
   */
  @NonNull
  public final ImageView ivRightArrow;

  /**
   * [item_add_lesson_time]对应id为[rbAll]的view.
   */
  @NonNull
  public final CheckBox rbAll;

  /**
   * [item_add_lesson_time]对应id为[rbDoubleWeek]的view.
   */
  @NonNull
  public final CheckBox rbDoubleWeek;

  /**
   * [item_add_lesson_time]对应id为[rbOddWeek]的view.
   */
  @NonNull
  public final CheckBox rbOddWeek;

  /**
   * [item_add_lesson_time]对应id为[rgLessonWeek]的view.
   */
  @NonNull
  public final LinearLayout rgLessonWeek;

  /**
   * [item_add_lesson_time]对应id为[rvWeek]的view.
   */
  @NonNull
  public final RecyclerView rvWeek;

  /**
   * [item_add_lesson_time]对应id为[shadowLayout]的view.
   */
  @NonNull
  public final FrameLayout shadowLayout;

  /**
   * [item_add_lesson_time]对应id为[tvClassRoom]的view.
   */
  @NonNull
  public final TextView tvClassRoom;

  /**
   * [item_add_lesson_time]对应id为[tvLessonDate]的view.
   */
  @NonNull
  public final TextView tvLessonDate;

  /**
   * [item_add_lesson_time]对应id为[tvLessonTime]的view.
   */
  @NonNull
  public final TextView tvLessonTime;

  /**
   * [item_add_lesson_time]对应id为[tvLessonWeek]的view.
   */
  @NonNull
  public final TextView tvLessonWeek;

  /**
   * [item_add_lesson_time]对应id为[tvTeacher]的view.
   */
  @NonNull
  public final TextView tvTeacher;

  /**
   * [item_add_lesson_time]对应id为[viewLessonTime]的view.
   */
  @NonNull
  public final ConstraintLayout viewLessonTime;

  /**
   * Parameters arrive in the same order bind resolves them. Adding a view means updating this
   * signature, the field list and the final constructor call together.
   */
  private ItemAddLessonTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull EditText etClassRoom, @NonNull EditText etTeacher,
      @NonNull FrameLayout historyOfRoom, @NonNull FrameLayout historyOfTeacher,
      @NonNull ImageView ivRightArrow, @NonNull CheckBox rbAll, @NonNull CheckBox rbDoubleWeek,
      @NonNull CheckBox rbOddWeek, @NonNull LinearLayout rgLessonWeek,
      @NonNull RecyclerView rvWeek, @NonNull FrameLayout shadowLayout,
      @NonNull TextView tvClassRoom, @NonNull TextView tvLessonDate,
      @NonNull TextView tvLessonTime, @NonNull TextView tvLessonWeek,
      @NonNull TextView tvTeacher, @NonNull ConstraintLayout viewLessonTime) {
    this.rootView = rootView;
    this.delete = delete;
    this.etClassRoom = etClassRoom;
    this.etTeacher = etTeacher;
    this.historyOfRoom = historyOfRoom;
    this.historyOfTeacher = historyOfTeacher;
    this.ivRightArrow = ivRightArrow;
    this.rbAll = rbAll;
    this.rbDoubleWeek = rbDoubleWeek;
    this.rbOddWeek = rbOddWeek;
    this.rgLessonWeek = rgLessonWeek;
    this.rvWeek = rvWeek;
    this.shadowLayout = shadowLayout;
    this.tvClassRoom = tvClassRoom;
    this.tvLessonDate = tvLessonDate;
    this.tvLessonTime = tvLessonTime;
    this.tvLessonWeek = tvLessonWeek;
    this.tvTeacher = tvTeacher;
    this.viewLessonTime = viewLessonTime;
  }

  /**
   * Returned typed as LinearLayout, which lets callers use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLessonTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so root is the inflated LinearLayout. Any
   * non-null parent then only supplies layout params. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ItemAddLessonTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_lesson_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so a layout that lacks any of the eighteen ids
    // fails here at inflate time.
    return bind(root);
  }

  @NonNull
  public static ItemAddLessonTimeBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eighteen lookups. After a break it holds the id that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order, and later ones are skipped once one fails.
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.etClassRoom;
      // The assignment casts to the declared type. A view with this id that is not an EditText
      // throws ClassCastException rather than breaking out.
      EditText etClassRoom = rootView.findViewById(id);
      if (etClassRoom == null) {
        break missingId;
      }

      id = R.id.etTeacher;
      EditText etTeacher = rootView.findViewById(id);
      if (etTeacher == null) {
        break missingId;
      }

      id = R.id.historyOfRoom;
      FrameLayout historyOfRoom = rootView.findViewById(id);
      if (historyOfRoom == null) {
        break missingId;
      }

      id = R.id.historyOfTeacher;
      FrameLayout historyOfTeacher = rootView.findViewById(id);
      if (historyOfTeacher == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rbAll;
      // The three week options are each looked up as a CheckBox, so all three must carry their own
      // ids in the layout.
      CheckBox rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rbDoubleWeek;
      CheckBox rbDoubleWeek = rootView.findViewById(id);
      if (rbDoubleWeek == null) {
        break missingId;
      }

      id = R.id.rbOddWeek;
      CheckBox rbOddWeek = rootView.findViewById(id);
      if (rbOddWeek == null) {
        break missingId;
      }

      id = R.id.rgLessonWeek;
      // Looked up as a LinearLayout. Any view with this id whose class extends LinearLayout also
      // passes.
      LinearLayout rgLessonWeek = rootView.findViewById(id);
      if (rgLessonWeek == null) {
        break missingId;
      }

      id = R.id.rvWeek;
      // Resolved only as a view reference here. The RecyclerView receives no adapter or layout
      // manager in this class.
      RecyclerView rvWeek = rootView.findViewById(id);
      if (rvWeek == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      FrameLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tvClassRoom;
      TextView tvClassRoom = rootView.findViewById(id);
      if (tvClassRoom == null) {
        break missingId;
      }

      id = R.id.tvLessonDate;
      TextView tvLessonDate = rootView.findViewById(id);
      if (tvLessonDate == null) {
        break missingId;
      }

      id = R.id.tvLessonTime;
      TextView tvLessonTime = rootView.findViewById(id);
      if (tvLessonTime == null) {
        break missingId;
      }

      id = R.id.tvLessonWeek;
      TextView tvLessonWeek = rootView.findViewById(id);
      if (tvLessonWeek == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.viewLessonTime;
      // Last lookup. Reaching the constructor call means all eighteen children were found.
      ConstraintLayout viewLessonTime = rootView.findViewById(id);
      if (viewLessonTime == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root view is not a LinearLayout.
      return new ItemAddLessonTimeBinding((LinearLayout) rootView, delete, etClassRoom, etTeacher,
          historyOfRoom, historyOfTeacher, ivRightArrow, rbAll, rbDoubleWeek, rbOddWeek,
          rgLessonWeek, rvWeek, shadowLayout, tvClassRoom, tvLessonDate, tvLessonTime,
          tvLessonWeek, tvTeacher, viewLessonTime);
    }
    // Example: if every child through tvLessonWeek is found but tvTeacher and viewLessonTime are
    // both missing, the loop breaks at tvTeacher. The message names that id, and viewLessonTime is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to six views of layout_board_manage_note: two TextViews, two CheckBoxes and
 * two plain Views. They are added to a caller-supplied parent that serves as the root. bind checks
 * the ids in the order dayRecordTv, noteCheck, noteClickArea, noteRecordTv, recordCheck,
 * recordClickArea and stops at the first missing one, reporting it by resource name. Fields are
 * set only in the private constructor, so a binding is obtained only through inflate or bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutBoardManageNoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dayRecordTv;

  @NonNull
  public final CheckBox noteCheck;

  @NonNull
  public final View noteClickArea;

  @NonNull
  public final TextView noteRecordTv;

  @NonNull
  public final CheckBox recordCheck;

  @NonNull
  public final View recordClickArea;

  private LayoutBoardManageNoteBinding(@NonNull View rootView, @NonNull TextView dayRecordTv,
      @NonNull CheckBox noteCheck, @NonNull View noteClickArea, @NonNull TextView noteRecordTv,
      @NonNull CheckBox recordCheck, @NonNull View recordClickArea) {
    this.rootView = rootView;
    this.dayRecordTv = dayRecordTv;
    this.noteCheck = noteCheck;
    this.noteClickArea = noteClickArea;
    this.noteRecordTv = noteRecordTv;
    this.recordCheck = recordCheck;
    this.recordClickArea = recordClickArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardManageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it both receives the inflated views and is returned by
    // getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_board_manage_note, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardManageNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayRecordTv;
      TextView dayRecordTv = rootView.findViewById(id);
      if (dayRecordTv == null) {
        break missingId;
      }

      id = R.id.noteCheck;
      CheckBox noteCheck = rootView.findViewById(id);
      if (noteCheck == null) {
        break missingId;
      }

      id = R.id.noteClickArea;
      // noteClickArea and recordClickArea are typed only as View, so any view class at these ids
      // binds without a cast failure.
      View noteClickArea = rootView.findViewById(id);
      if (noteClickArea == null) {
        break missingId;
      }

      id = R.id.noteRecordTv;
      TextView noteRecordTv = rootView.findViewById(id);
      if (noteRecordTv == null) {
        break missingId;
      }

      id = R.id.recordCheck;
      CheckBox recordCheck = rootView.findViewById(id);
      if (recordCheck == null) {
        break missingId;
      }

      id = R.id.recordClickArea;
      View recordClickArea = rootView.findViewById(id);
      if (recordClickArea == null) {
        break missingId;
      }

      return new LayoutBoardManageNoteBinding(rootView, dayRecordTv, noteCheck, noteClickArea,
          noteRecordTv, recordCheck, recordClickArea);
    }
    // If several views are missing, only the first in lookup order is named. For example, with
    // noteCheck and recordCheck both absent, the message names noteCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

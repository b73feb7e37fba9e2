/*
 * Gives typed access to the named views of the add-lesson dialog layout. The inflate methods
 * expand R.layout.dialog_add_lesson and pass the root to bind. bind looks up each required view
 * under that root in a fixed order and hands them all to the private constructor. If any lookup
 * returns null, bind throws instead of returning a partly filled object, so every public field of
 * an existing instance holds a real view. All fields are final and set once in the constructor,
 * and the object keeps no other state.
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
import com.solnevik.schedule.widgets.HistoryLessonRecyclerView;

/**
 * Implements ViewBinding so callers can reach the dialog's top view through getRoot. bind casts
 * the root to ConstraintLayout, so the layout's top element must keep that type or binding fails
 * with ClassCastException.
 */
public final class DialogAddLessonBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. Unlike the child views below, which are public fields, it
     * is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText classTipsEdt;

    @NonNull
    public final LinearLayout dialogContent;

    @NonNull
    public final ConstraintLayout dialogTop;

    @NonNull
    public final ConstraintLayout dialogWrap;

    @NonNull
    public final EditText etClassName;

    @NonNull
    public final EditText etClassRoom;

    @NonNull
    public final EditText etTeacher;

    @NonNull
    public final View guideline;

    @NonNull
    public final FrameLayout historyOfRoom;

    @NonNull
    public final FrameLayout historyOfTeacher;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHxz;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final ImageView ivSure;

    @NonNull
    public final CheckBox rbAll;

    @NonNull
    public final CheckBox rbDoubleWeek;

    @NonNull
    public final CheckBox rbOddWeek;

    @NonNull
    public final LinearLayout rgLessonWeek;

    /**
     * Declared as the app's HistoryLessonRecyclerView rather than a plain RecyclerView. The layout
     * must use that class for this id, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final HistoryLessonRecyclerView rvClassNameHistory;

    @NonNull
    public final RecyclerView rvColor;

    @NonNull
    public final RecyclerView rvWeek;

    @NonNull
    public final TextView tipsFlagTv;

    @NonNull
    public final TextView tvClassRoom;

    @NonNull
    public final TextView tvLessonColor;

    @NonNull
    public final TextView tvLessonDate;

    @NonNull
    public final TextView tvLessonName;

    @NonNull
    public final TextView tvLessonTime;

    @NonNull
    public final TextView tvLessonWeek;

    @NonNull
    public final TextView tvTeacher;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout viewLessonTime;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLineLessonColor;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor only stores the references and does no further checks.
     */
    private DialogAddLessonBinding(@NonNull ConstraintLayout rootView, @NonNull EditText classTipsEdt,
            @NonNull LinearLayout dialogContent, @NonNull ConstraintLayout dialogTop,
            @NonNull ConstraintLayout dialogWrap, @NonNull EditText etClassName, @NonNull EditText etClassRoom,
            @NonNull EditText etTeacher, @NonNull View guideline, @NonNull FrameLayout historyOfRoom,
            @NonNull FrameLayout historyOfTeacher, @NonNull ImageView ivClose, @NonNull ImageView ivHxz,
            @NonNull ImageView ivRightArrow, @NonNull ImageView ivSure, @NonNull CheckBox rbAll,
            @NonNull CheckBox rbDoubleWeek, @NonNull CheckBox rbOddWeek, @NonNull LinearLayout rgLessonWeek,
            @NonNull HistoryLessonRecyclerView rvClassNameHistory, @NonNull RecyclerView rvColor,
            @NonNull RecyclerView rvWeek, @NonNull TextView tipsFlagTv, @NonNull TextView tvClassRoom,
            @NonNull TextView tvLessonColor, @NonNull TextView tvLessonDate, @NonNull TextView tvLessonName,
            @NonNull TextView tvLessonTime, @NonNull TextView tvLessonWeek, @NonNull TextView tvTeacher,
            @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewLessonTime,
            @NonNull View viewLine, @NonNull View viewLineLessonColor) {
        this.rootView = rootView;
        this.classTipsEdt = classTipsEdt;
        this.dialogContent = dialogContent;
        this.dialogTop = dialogTop;
        this.dialogWrap = dialogWrap;
        this.etClassName = etClassName;
        this.etClassRoom = etClassRoom;
        this.etTeacher = etTeacher;
        this.guideline = guideline;
        this.historyOfRoom = historyOfRoom;
        this.historyOfTeacher = historyOfTeacher;
        this.ivClose = ivClose;
        this.ivHxz = ivHxz;
        this.ivRightArrow = ivRightArrow;
        this.ivSure = ivSure;
        this.rbAll = rbAll;
        this.rbDoubleWeek = rbDoubleWeek;
        this.rbOddWeek = rbOddWeek;
        this.rgLessonWeek = rgLessonWeek;
        this.rvClassNameHistory = rvClassNameHistory;
        this.rvColor = rvColor;
        this.rvWeek = rvWeek;
        this.tipsFlagTv = tipsFlagTv;
        this.tvClassRoom = tvClassRoom;
        this.tvLessonColor = tvLessonColor;
        this.tvLessonDate = tvLessonDate;
        this.tvLessonName = tvLessonName;
        this.tvLessonTime = tvLessonTime;
        this.tvLessonWeek = tvLessonWeek;
        this.tvTeacher = tvTeacher;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewLessonTime = viewLessonTime;
        this.viewLine = viewLine;
        this.viewLineLessonColor = viewLineLessonColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here, even when the caller asked to attach. LayoutInflater.inflate
        // with true would return parent instead of the new view, but bind needs the new view.
        // Passing parent still lets the root's layout_ attributes become LayoutParams suited to
        // that parent.
        View root = inflater.inflate(R.layout.dialog_add_lesson, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation so that root, not parent, is what reaches bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddLessonBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to
        // the missing view, and the error message below uses that value.
        int id;
        // Labeled block used as a forward jump: any break missingId skips the return and falls
        // through to the throw. Because lookups run in order, the first missing id is the one
        // reported. For example, if etClassName and rvWeek are both absent, the message names
        // etClassName.
        missingId: {
            id = R.id.classTipsEdt;
            // findViewById searches rootView and all of its descendants. Its result is cast to the
            // type of the local variable it is assigned to.
            EditText classTipsEdt = rootView.findViewById(id);
            if (classTipsEdt == null) {
                break missingId;
            }

            id = R.id.dialogContent;
            LinearLayout dialogContent = rootView.findViewById(id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialogTop;
            ConstraintLayout dialogTop = rootView.findViewById(id);
            if (dialogTop == null) {
                break missingId;
            }

            id = R.id.dialogWrap;
            ConstraintLayout dialogWrap = rootView.findViewById(id);
            if (dialogWrap == null) {
                break missingId;
            }

            id = R.id.etClassName;
            EditText etClassName = rootView.findViewById(id);
            if (etClassName == null) {
                break missingId;
            }

            id = R.id.etClassRoom;
            EditText etClassRoom = rootView.findViewById(id);
            if (etClassRoom == null) {
                break missingId;
            }

            id = R.id.etTeacher;
            EditText etTeacher = rootView.findViewById(id);
            if (etTeacher == null) {
                break missingId;
            }

            id = R.id.guideline;
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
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

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHxz;
            ImageView ivHxz = rootView.findViewById(id);
            if (ivHxz == null) {
                break missingId;
            }

            id = R.id.ivRightArrow;
            ImageView ivRightArrow = rootView.findViewById(id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.ivSure;
            ImageView ivSure = rootView.findViewById(id);
            if (ivSure == null) {
                break missingId;
            }

            id = R.id.rbAll;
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
            LinearLayout rgLessonWeek = rootView.findViewById(id);
            if (rgLessonWeek == null) {
                break missingId;
            }

            id = R.id.rvClassNameHistory;
            // A view of another class under this id throws ClassCastException here rather than
            // reaching the null check.
            HistoryLessonRecyclerView rvClassNameHistory = rootView.findViewById(id);
            if (rvClassNameHistory == null) {
                break missingId;
            }

            id = R.id.rvColor;
            RecyclerView rvColor = rootView.findViewById(id);
            if (rvColor == null) {
                break missingId;
            }

            id = R.id.rvWeek;
            RecyclerView rvWeek = rootView.findViewById(id);
            if (rvWeek == null) {
                break missingId;
            }

            id = R.id.tipsFlagTv;
            TextView tipsFlagTv = rootView.findViewById(id);
            if (tipsFlagTv == null) {
                break missingId;
            }

            id = R.id.tvClassRoom;
            TextView tvClassRoom = rootView.findViewById(id);
            if (tvClassRoom == null) {
                break missingId;
            }

            id = R.id.tvLessonColor;
            TextView tvLessonColor = rootView.findViewById(id);
            if (tvLessonColor == null) {
                break missingId;
            }

            id = R.id.tvLessonDate;
            TextView tvLessonDate = rootView.findViewById(id);
            if (tvLessonDate == null) {
                break missingId;
            }

            id = R.id.tvLessonName;
            TextView tvLessonName = rootView.findViewById(id);
            if (tvLessonName == null) {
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

            id = R.id.tvTips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewLessonTime;
            ConstraintLayout viewLessonTime = rootView.findViewById(id);
            if (viewLessonTime == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewLineLessonColor;
            View viewLineLessonColor = rootView.findViewById(id);
            if (viewLineLessonColor == null) {
                break missingId;
            }

            // Reached only when all 34 lookups succeeded. The arguments must follow the
            // constructor's parameter order. Many neighbouring parameters share a type, such as
            // the run of TextViews, so swapping two would still compile but bind the wrong view to
            // a field.
            return new DialogAddLessonBinding((ConstraintLayout) rootView, classTipsEdt, dialogContent, dialogTop,
                    dialogWrap, etClassName, etClassRoom, etTeacher, guideline, historyOfRoom, historyOfTeacher,
                    ivClose, ivHxz, ivRightArrow, ivSure, rbAll, rbDoubleWeek, rbOddWeek, rgLessonWeek,
                    rvClassNameHistory, rvColor, rvWeek, tipsFlagTv, tvClassRoom, tvLessonColor, tvLessonDate,
                    tvLessonName, tvLessonTime, tvLessonWeek, tvTeacher, tvTips, tvTitle, viewLessonTime, viewLine,
                    viewLineLessonColor);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, so the
        // message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException instead of returning a binding. A layout that lacks,
        // say, rvWeek stops here with a message naming that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the add-schedule dialog layout. The inflate methods expand
 * R.layout.dialog_add_schedule and pass the root to bind. bind looks up eighteen child views in a
 * fixed order and stops at the first one that is missing, throwing an error that names it. When
 * all are found, it builds an object whose public final fields are all non-null. Nothing here
 * changes after construction.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * getRoot returns the top ConstraintLayout. bind casts the root to that type, so the layout's top
 * element must stay a ConstraintLayout.
 */
public final class DialogAddScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView allWeekNum;

    @NonNull
    public final TextView allWeekNumTv;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView clean;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ConstraintLayout dialogWrap;

    /**
     * Typed as ConstraintLayout's Guideline, which allows calls such as setGuidelinePercent
     * without a cast. The separate guideline field below is only a plain View.
     */
    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final View guideline;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHxz;

    @NonNull
    public final ImageView ivSure;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView scheduleName;

    @NonNull
    public final EditText scheduleNameEdt;

    @NonNull
    public final TextView startStudy;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every view has been found. The constructor
     * only stores references.
     */
    private DialogAddScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allWeekNum,
            @NonNull TextView allWeekNumTv, @NonNull ImageView arrow, @NonNull ImageView clean,
            @NonNull TextView desc, @NonNull ConstraintLayout dialogWrap, @NonNull Guideline guideEnd,
            @NonNull View guideline, @NonNull ImageView ivClose, @NonNull ImageView ivHxz,
            @NonNull ImageView ivSure, @NonNull View line1, @NonNull View line2, @NonNull TextView scheduleName,
            @NonNull EditText scheduleNameEdt, @NonNull TextView startStudy, @NonNull TextView timeTv,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.allWeekNum = allWeekNum;
        this.allWeekNumTv = allWeekNumTv;
        this.arrow = arrow;
        this.clean = clean;
        this.desc = desc;
        this.dialogWrap = dialogWrap;
        this.guideEnd = guideEnd;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.ivHxz = ivHxz;
        this.ivSure = ivSure;
        this.line1 = line1;
        this.line2 = line2;
        this.scheduleName = scheduleName;
        this.scheduleNameEdt = scheduleNameEdt;
        this.startStudy = startStudy;
        this.timeTv = timeTv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached even when attaching is requested, because inflate with true returns
        // parent rather than the new view. The new view is added by hand below so that root still
        // reaches bind.
        View root = inflater.inflate(R.layout.dialog_add_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddScheduleBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a failed lookup it names the missing view.
        int id;
        // A break from this labeled block skips the return and lands on the throw. Lookups run in
        // order, so only the first missing view is reported. For example, if clean and timeTv are
        // both absent, the error names clean.
        missingId: {
            id = R.id.allWeekNum;
            TextView allWeekNum = rootView.findViewById(id);
            if (allWeekNum == null) {
                break missingId;
            }

            id = R.id.allWeekNumTv;
            TextView allWeekNumTv = rootView.findViewById(id);
            if (allWeekNumTv == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.clean;
            ImageView clean = rootView.findViewById(id);
            if (clean == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.dialogWrap;
            ConstraintLayout dialogWrap = rootView.findViewById(id);
            if (dialogWrap == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            // A view of another class under guideEnd throws ClassCastException on this assignment
            // instead of reaching the null check.
            Guideline guideEnd = rootView.findViewById(id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideline;
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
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

            id = R.id.ivSure;
            ImageView ivSure = rootView.findViewById(id);
            if (ivSure == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.scheduleName;
            TextView scheduleName = rootView.findViewById(id);
            if (scheduleName == null) {
                break missingId;
            }

            id = R.id.scheduleNameEdt;
            EditText scheduleNameEdt = rootView.findViewById(id);
            if (scheduleNameEdt == null) {
                break missingId;
            }

            id = R.id.startStudy;
            TextView startStudy = rootView.findViewById(id);
            if (startStudy == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The arguments must match the constructor's
            // parameter order, and adjacent parameters of the same type would accept a swapped
            // argument without a compile error.
            return new DialogAddScheduleBinding((ConstraintLayout) rootView, allWeekNum, allWeekNumTv, arrow, clean,
                    desc, dialogWrap, guideEnd, guideline, ivClose, ivHxz, ivSure, line1, line2, scheduleName,
                    scheduleNameEdt, startStudy, timeTv, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly bound object, so callers never receive a field that
        // is null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

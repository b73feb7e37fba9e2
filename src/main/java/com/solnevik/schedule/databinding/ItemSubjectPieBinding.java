/*
 * Binds an inflated row layout to typed references for its ConstraintLayout root and eleven
 * children: a bar, a frame container, date, day, month, week and title labels, left and right date
 * icons, a share icon and a top spacer. inflate creates the views from item_subject_pie and hands
 * the root to bind. bind can also wrap a view the caller already holds. It resolves the children
 * one by one by ID, in the order the constructor takes them. If any one is missing it throws, so a
 * returned binding never holds a null field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSubjectPieBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView dateLeft;

    @NonNull
    public final ImageView dateRight;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView month;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView title;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final TextView week;

    private ItemSubjectPieBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout bar,
        @NonNull FrameLayout container, @NonNull TextView date, @NonNull ImageView dateLeft,
        @NonNull ImageView dateRight, @NonNull TextView day, @NonNull TextView month, @NonNull ImageView share,
        @NonNull TextView title, @NonNull Space topSpace, @NonNull TextView week) {
        this.rootLayout = rootLayout;
        this.bar = bar;
        this.container = container;
        this.date = date;
        this.dateLeft = dateLeft;
        this.dateRight = dateRight;
        this.day = day;
        this.month = month;
        this.share = share;
        this.title = title;
        this.topSpace = topSpace;
        this.week = week;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSubjectPieBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root carries no container layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubjectPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToParent false is passed to the inflater, and the root is added manually below.
        // This keeps the returned root as the row itself while parent still supplies layout
        // params. When attachToParent is true, parent must not be null, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.item_subject_pie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubjectPieBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below, with id still
        // holding the ID that was not found.
        missingId:
        {
            // Each find result is cast to the declared local type. A view with this ID that is not
            // a LinearLayout throws ClassCastException, not the missing-view exception.
            id = R.id.bar;
            LinearLayout bar = rootView.findViewById(id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dateLeft;
            ImageView dateLeft = rootView.findViewById(id);
            if (dateLeft == null) {
                break missingId;
            }

            id = R.id.dateRight;
            ImageView dateRight = rootView.findViewById(id);
            if (dateRight == null) {
                break missingId;
            }

            id = R.id.day;
            TextView day = rootView.findViewById(id);
            if (day == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = rootView.findViewById(id);
            if (month == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Even a Space with no content of its own is required; without topSpace, binding fails
            // the same way as for a visible child.
            id = R.id.topSpace;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.week;
            TextView week = rootView.findViewById(id);
            if (week == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. All eleven children were found above, so
            // the cast is the only step that can still fail here.
            return new ItemSubjectPieBinding((ConstraintLayout) rootView, bar, container, date, dateLeft, dateRight,
                day, month, share, title, topSpace, week);
        }
        // The ID is resolved to its full resource name for the message. For example, a missing
        // week view reports the package:id/week name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a daily-task row layout with a ConstraintLayout root to a handle button label, a handle
 * background view, a task icon, and number, name and reward labels. Both inflate overloads inflate
 * item_task_day_layout and pass the root to bind. bind can also wrap an existing view directly. It
 * resolves the six children by ID in the order the constructor takes them. It throws on the first
 * missing one, so every field of a returned binding is set.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemTaskDayLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView handleButton;

    @NonNull
    public final View handleBackground;

    @NonNull
    public final ImageView taskIcon;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rewardText;

    private ItemTaskDayLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView handleButton,
        @NonNull View handleBackground, @NonNull ImageView taskIcon, @NonNull TextView numberText,
        @NonNull TextView nameText, @NonNull TextView rewardText) {
        this.rootLayout = rootLayout;
        this.handleButton = handleButton;
        this.handleBackground = handleBackground;
        this.taskIcon = taskIcon;
        this.numberText = numberText;
        this.nameText = nameText;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTaskDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent and no attaching; the caller places the root afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskDayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToParent false, then adding explicitly, lets parent provide layout
        // params while the method still returns the row root. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_task_day_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskDayLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each lookup means a break always carries the exact ID that was
        // absent.
        missingId:
        {
            // btn_handle is bound as a TextView, so any TextView subclass under this ID satisfies
            // the cast.
            id = R.id.btn_handle;
            TextView handleButton = rootView.findViewById(id);
            if (handleButton == null) {
                break missingId;
            }

            id = R.id.handleBg;
            // handleBg is typed as plain View, so it accepts any view class under that ID. Only
            // its absence can fail this step.
            View handleBackground = rootView.findViewById(id);
            if (handleBackground == null) {
                break missingId;
            }

            id = R.id.iv_task_icon;
            ImageView taskIcon = rootView.findViewById(id);
            if (taskIcon == null) {
                break missingId;
            }

            id = R.id.numberTv;
            TextView numberText = rootView.findViewById(id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_reward_text;
            TextView rewardText = rootView.findViewById(id);
            if (rewardText == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ItemTaskDayLayoutBinding((ConstraintLayout) rootView, handleButton, handleBackground, taskIcon,
                numberText, nameText, rewardText);
        }
        // getResourceName gives the full resource name of the missing ID, which is then appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

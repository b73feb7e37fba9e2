/*
 * Binds a task list row layout with a ConstraintLayout root to a handle label and background, a
 * coin number label, a task icon, and number, name and reward labels. It also exposes
 * contentLayout, which is the root itself. inflate builds item_task_list_adapter and delegates to
 * bind. bind looks up the seven children by ID in order, takes contentLayout from the root, and
 * throws on the first child it cannot find.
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

public final class ItemTaskListAdapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView handleButton;

    @NonNull
    public final TextView coinNumberText;

    @NonNull
    public final View handleBackground;

    @NonNull
    public final ImageView taskIcon;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rewardText;

    private ItemTaskListAdapterBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView handleButton,
        @NonNull TextView coinNumberText, @NonNull View handleBackground, @NonNull ImageView taskIcon,
        @NonNull TextView numberText, @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
        @NonNull TextView rewardText) {
        this.rootLayout = rootLayout;
        this.handleButton = handleButton;
        this.coinNumberText = coinNumberText;
        this.handleBackground = handleBackground;
        this.taskIcon = taskIcon;
        this.numberText = numberText;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTaskListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller supplies the container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The root is inflated detached and added manually, so parent still supplies layout params
        // while the row root is returned. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_task_list_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskListAdapterBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so breaking out of this block leaves id equal to
        // the first absent child's ID.
        missingId:
        {
            id = R.id.btn_handle;
            TextView handleButton = rootView.findViewById(id);
            if (handleButton == null) {
                break missingId;
            }

            id = R.id.coinNumberTv;
            TextView coinNumberText = rootView.findViewById(id);
            if (coinNumberText == null) {
                break missingId;
            }

            id = R.id.handleBg;
            // handleBg is typed as plain View, so any view class under this ID is accepted.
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

            // contentLayout is the root itself, not a found child. It can never be missing, and it
            // refers to the same object as getRoot. The cast runs after five lookups have
            // succeeded, so a non-ConstraintLayout root only fails here, after those checks.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

            // The root is passed both as rootLayout and as contentLayout, so the binding holds two
            // fields for the same view.
            return new ItemTaskListAdapterBinding((ConstraintLayout) rootView, handleButton, coinNumberText,
                handleBackground, taskIcon, numberText, contentLayout, nameText, rewardText);
        }
        // The missing ID is resolved to its package:type/entry name, which the exception message
        // then reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

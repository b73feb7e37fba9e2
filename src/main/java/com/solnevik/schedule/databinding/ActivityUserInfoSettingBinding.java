/*
 * Binds the user info settings layout to two typed views, a CommonTitleView and a
 * SingleClickBuildingRecyclerView, reached under a ConstraintLayout root. inflate builds
 * R.layout.activity_user_info_setting, optionally adds it to a parent, and hands it to bind. bind
 * looks up common_title and then rv_menu, and returns a binding only if both are found. Otherwise
 * it throws a NullPointerException naming the first id that was absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

public final class ActivityUserInfoSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitleView commonTitle;

    @NonNull
    public final SingleClickBuildingRecyclerView rvMenu;

    /**
     * Only bind calls this constructor, after both lookups have succeeded, so neither field is
     * null.
     */
    private ActivityUserInfoSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleView commonTitle,
            @NonNull SingleClickBuildingRecyclerView rvMenu) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.rvMenu = rvMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. attachToRoot is false so the view handed to bind is
        // the layout root itself.
        View root = inflater.inflate(R.layout.activity_user_info_setting, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // For example, if common_title is missing, the block is left before rv_menu is searched,
        // and the message names common_title even if rv_menu is also absent.
        missingId: {
            id = R.id.common_title;
            CommonTitleView commonTitle = rootView.findViewById(id);
            if (commonTitle == null) {
                break missingId;
            }

            id = R.id.rv_menu;
            SingleClickBuildingRecyclerView rvMenu = rootView.findViewById(id);
            if (rvMenu == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ActivityUserInfoSettingBinding((ConstraintLayout) rootView, commonTitle, rvMenu
                    );
        }
        // Converts the int id into its package:type/entry name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

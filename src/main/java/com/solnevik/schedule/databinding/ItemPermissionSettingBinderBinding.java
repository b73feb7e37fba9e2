/*
 * Binds the item_permission_setting_binder layout and exposes its three required children as typed
 * fields around a ConstraintLayout root. The inflate overloads build the tree and pass it to bind.
 * bind checks the children in the order btn_setting, tv_description, tv_title and fails on the
 * first one that is missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemPermissionSettingBinderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView btnSetting;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final MediumBoldTextView tvTitle;

    private ItemPermissionSettingBinderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MediumBoldTextView btnSetting, @NonNull TextView tvDescription,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionSettingBinderBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root that has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionSettingBinderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; it is added to parent only when
        // attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.item_permission_setting_binder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPermissionSettingBinderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is stored before its lookup so that, after a break, id names the view that
            // was not found. If tv_description is absent, tv_title is never looked up.
            id = R.id.btn_setting;
            MediumBoldTextView btnSetting = rootView.findViewById(id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemPermissionSettingBinderBinding((ConstraintLayout) rootView, btnSetting,
                    tvDescription, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown with the resource name of the missing view, such as one ending in
        // id/tv_description, rather than its numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

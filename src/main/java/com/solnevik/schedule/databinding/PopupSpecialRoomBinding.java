/*
 * Binds the popup_special_room layout to typed fields: three text views, two dividers and the
 * ConstraintLayout root itself. Inflation always goes through bind. bind resolves the children by
 * id in declaration order and stops at the first missing one, throwing with its resource name. The
 * layout field is not looked up by id; it is the root itself.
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

public final class PopupSpecialRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addLesson;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final TextView importFromSchoolTv;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView scanTv;

    private PopupSpecialRoomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addLesson,
                             @NonNull View divider, @NonNull View divider1,
                             @NonNull TextView importFromSchoolTv, @NonNull ConstraintLayout layout,
                             @NonNull TextView scanTv) {
        this.rootView = rootView;
        this.addLesson = addLesson;
        this.divider = divider;
        this.divider1 = divider1;
        this.importFromSchoolTv = importFromSchoolTv;
        this.layout = layout;
        this.scanTv = scanTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSpecialRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSpecialRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is used only for layout params; the separate addView requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_special_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSpecialRoomBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Each lookup overwrites id before searching. For example, if divider1 is missing, the
        // exception names divider1, and importFromSchoolTv and scanTv are not searched.
        missingId: {
            id = R.id.addLesson;
            TextView addLesson = rootView.findViewById(id);
            if (addLesson == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.importFromSchoolTv;
            TextView importFromSchoolTv = rootView.findViewById(id);
            if (importFromSchoolTv == null) {
                break missingId;
            }

            // layout is the root cast to ConstraintLayout, so layout and getRoot() are the same
            // object. This step cannot trigger the missing-id path, but it throws
            // ClassCastException for a non-ConstraintLayout root.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Because layout needs no lookup, id moves straight from importFromSchoolTv to scanTv.
            id = R.id.scanTv;
            TextView scanTv = rootView.findViewById(id);
            if (scanTv == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field; both casts see the same view.
            return new PopupSpecialRoomBinding((ConstraintLayout) rootView, addLesson, divider, divider1,
                    importFromSchoolTv, layout, scanTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_second_study_building_floor, whose ConstraintLayout root contains a RecyclerView and
 * a TextView. The inflate overloads produce the view and pass it to bind, which finds the two
 * children and builds the holder. The layout field and getRoot return one and the same root
 * object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSecondStudyBuildingFloorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final RecyclerView rvSecondBuildingFloor;
    @NonNull
    public final TextView tvFloorNum;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemSecondStudyBuildingFloorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.rvSecondBuildingFloor = recyclerView;
        this.tvFloorNum = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSecondStudyBuildingFloorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSecondStudyBuildingFloorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_second_study_building_floor, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSecondStudyBuildingFloorBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root of the wrong type throws
        // ClassCastException even when both children are present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // If rv_second_building_floor is missing, i stays at that ID and the message names it;
        // tv_floor_num is searched only after the RecyclerView is found.
        int i = R.id.rv_second_building_floor;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_second_building_floor);
        if (recyclerView != null) {
            i = R.id.tv_floor_num;
            TextView textView = (TextView) view.findViewById(R.id.tv_floor_num);
            if (textView != null) {
                // constraintLayout is passed twice, filling both rootView and layout, so changes
                // made through layout act on the root itself.
                return new ItemSecondStudyBuildingFloorBinding(constraintLayout, constraintLayout, recyclerView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds item_second_study_building: a ConstraintLayout root holding two ImageViews, a TextView and
 * a MediumBoldTextView. inflate creates the view from the layout, attaches it to the parent only
 * if z is true, and returns the result of bind. bind fetches each child by ID and builds the
 * holder. Callers that already have the inflated view can call bind directly and skip inflation.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSecondStudyBuildingBinding implements ViewBinding {
    @NonNull
    public final ImageView ivRoomFull;
    @NonNull
    public final ImageView ivRoomType;
    @NonNull
    public final TextView tvRoomCount;
    @NonNull
    public final MediumBoldTextView tvRoomNum;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * imageView maps to ivRoomFull and imageView2 to ivRoomType; both have the same type, so only
     * argument position keeps them apart.
     */
    private ItemSecondStudyBuildingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = constraintLayout;
        this.ivRoomFull = imageView;
        this.ivRoomType = imageView2;
        this.tvRoomCount = textView;
        this.tvRoomNum = mediumBoldTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSecondStudyBuildingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSecondStudyBuildingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the returned view is the layout's own root, not the parent,
        // which is what bind expects to cast to ConstraintLayout.
        View inflate = layoutInflater.inflate(R.layout.item_second_study_building, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSecondStudyBuildingBinding bind(@NonNull View view) {
        // The lookup order is iv_room_full, iv_room_type, tv_room_count, tv_room_num, and i moves
        // forward before each one; the first null leaves i on that ID, so the message names the
        // missing view and the rest are skipped.
        int i = R.id.iv_room_full;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_room_full);
        if (imageView != null) {
            i = R.id.iv_room_type;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_room_type);
            if (imageView2 != null) {
                i = R.id.tv_room_count;
                TextView textView = (TextView) view.findViewById(R.id.tv_room_count);
                if (textView != null) {
                    i = R.id.tv_room_num;
                    // This casts to the MediumBoldTextView in com.solnevik.schedule.widgets, a
                    // different class from the one of the same name under com.dravevik.friend.view.
                    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) view.findViewById(R.id.tv_room_num);
                    if (mediumBoldTextView != null) {
                        // The root is cast only after all four children are found, so a
                        // non-ConstraintLayout root fails with ClassCastException rather than the
                        // missing-view error.
                        return new ItemSecondStudyBuildingBinding((ConstraintLayout) view, imageView, imageView2, textView, mediumBoldTextView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

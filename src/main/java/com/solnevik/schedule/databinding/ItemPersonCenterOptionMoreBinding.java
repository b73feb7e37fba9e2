/*
 * Binds item_person_center_option_more, a RelativeLayout root with five required children held in
 * public final fields. It shares the IDs content_tv, image_flag, iv_arrow and v_task_point with
 * the option item binding and adds tv_content. Here v_task_point is held as a plain View. The
 * inflate overloads create the tree, and bind looks up each child, failing on the first one
 * missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemPersonCenterOptionMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MediumBoldTextView contentTv;

    @NonNull
    public final ImageView imageFlag;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvContent;

    /**
     * Typed as View, so bind accepts any view class under v_task_point.
     */
    @NonNull
    public final View vTaskPoint;

    private ItemPersonCenterOptionMoreBinding(@NonNull RelativeLayout rootView,
            @NonNull MediumBoldTextView contentTv, @NonNull ImageView imageFlag,
            @NonNull ImageView ivArrow, @NonNull TextView tvContent, @NonNull View vTaskPoint) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.imageFlag = imageFlag;
        this.ivArrow = ivArrow;
        this.tvContent = tvContent;
        this.vTaskPoint = vTaskPoint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterOptionMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which gives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonCenterOptionMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; attaching is done below only when
        // asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_person_center_option_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterOptionMoreBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id set to that view's ID.
        missingId: {
            id = R.id.content_tv;
            MediumBoldTextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.image_flag;
            ImageView imageFlag = rootView.findViewById(id);
            if (imageFlag == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            // tv_content and content_tv are separate IDs, and both must be present for bind to
            // succeed.
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.v_task_point;
            View vTaskPoint = rootView.findViewById(id);
            if (vTaskPoint == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException.
            return new ItemPersonCenterOptionMoreBinding((RelativeLayout) rootView, contentTv,
                    imageFlag, ivArrow, tvContent, vTaskPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

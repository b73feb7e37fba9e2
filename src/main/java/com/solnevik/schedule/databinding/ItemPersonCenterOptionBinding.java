/*
 * Binds item_person_center_option, whose root is a RelativeLayout, and exposes six required
 * children as public final fields. inflate creates the tree and delegates to bind. bind resolves
 * content_tv, image_flag, iv_arrow, iv_new_tag, redTips and v_task_point in that order and builds
 * the binding only if all six are present. getRoot returns the RelativeLayout so the caller can
 * place the item in a container.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemPersonCenterOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MediumBoldTextView contentTv;

    @NonNull
    public final ImageView imageFlag;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivNewTag;

    /**
     * Typed only as View, so bind accepts any view class under this ID, and callers get only the
     * base View methods unless they cast.
     */
    @NonNull
    public final View redTips;

    @NonNull
    public final ImageView vTaskPoint;

    /**
     * Private, so bind is the only place that creates instances, and it does so only after every
     * lookup succeeds.
     */
    private ItemPersonCenterOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull MediumBoldTextView contentTv, @NonNull ImageView imageFlag,
            @NonNull ImageView ivArrow, @NonNull ImageView ivNewTag, @NonNull View redTips,
            @NonNull ImageView vTaskPoint) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.imageFlag = imageFlag;
        this.ivArrow = ivArrow;
        this.ivNewTag = ivNewTag;
        this.redTips = redTips;
        this.vTaskPoint = vTaskPoint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonCenterOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false gives the root layout params for that parent without
        // attaching it; parent.addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_person_center_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterOptionBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id set to the ID just sought, which skips
        // construction.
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

            id = R.id.iv_new_tag;
            ImageView ivNewTag = rootView.findViewById(id);
            if (ivNewTag == null) {
                break missingId;
            }

            // If the first four lookups succeed and this one fails, the exception names redTips,
            // and v_task_point is never checked.
            id = R.id.redTips;
            View redTips = rootView.findViewById(id);
            if (redTips == null) {
                break missingId;
            }

            id = R.id.v_task_point;
            ImageView vTaskPoint = rootView.findViewById(id);
            if (vTaskPoint == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new ItemPersonCenterOptionBinding((RelativeLayout) rootView, contentTv, imageFlag,
                    ivArrow, ivNewTag, redTips, vTaskPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, not the numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

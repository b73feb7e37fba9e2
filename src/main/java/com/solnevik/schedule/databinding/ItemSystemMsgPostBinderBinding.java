/*
 * Binds a post row layout with a LinearLayout root to its bottom spacer, content ConstraintLayout,
 * picture, jupType label, time label and MediumBoldTextView title. It matches the notice row
 * binding with two differences: there is no content text, and the picture is typed as a plain
 * ImageView. inflate builds item_system_msg_post_binder and delegates to bind. bind resolves the
 * six children in order and throws on the first missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSystemMsgPostBinderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView picImage;

    @NonNull
    public final TextView jupType;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final MediumBoldTextView titleText;

    private ItemSystemMsgPostBinderBinding(@NonNull LinearLayout rootLayout, @NonNull Space bottomSpace,
        @NonNull ConstraintLayout contentLayout, @NonNull ImageView picImage, @NonNull TextView jupType,
        @NonNull TextView timeText, @NonNull MediumBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomSpace = bottomSpace;
        this.contentLayout = contentLayout;
        this.picImage = picImage;
        this.jupType = jupType;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSystemMsgPostBinderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root has no container layout
        // params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSystemMsgPostBinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The root is inflated detached and then added by hand, so the method returns the row root
        // rather than the parent. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_system_msg_post_binder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemMsgPostBinderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID it searched for,
        // and the code falls through to the throw.
        missingId:
        {
            id = R.id.bottomSpace;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // iv_pic is typed as ImageView here, so any ImageView subclass under this ID is
            // accepted, including a RoundedImageView.
            id = R.id.iv_pic;
            ImageView picImage = rootView.findViewById(id);
            if (picImage == null) {
                break missingId;
            }

            id = R.id.jupTypeTv;
            TextView jupType = rootView.findViewById(id);
            if (jupType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a different root type throws ClassCastException
            // after all children have been found.
            return new ItemSystemMsgPostBinderBinding((LinearLayout) rootView, bottomSpace, contentLayout, picImage,
                jupType, timeText, titleText);
        }
        // Resolves the ID to its full resource name so the exception message shows which required
        // child was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

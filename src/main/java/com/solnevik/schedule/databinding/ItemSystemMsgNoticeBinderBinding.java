/*
 * Binds a notice row layout whose root is a LinearLayout. The binding exposes a bottom spacer, a
 * content ConstraintLayout, a rounded picture, a jupType label, content and time labels, and a
 * MediumBoldTextView title. Both inflate overloads inflate item_system_msg_notice_binder and pass
 * the root to bind. bind looks up the seven children by ID in a fixed order and throws on the
 * first one absent. It returns a binding only when every child exists and has the expected class.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSystemMsgNoticeBinderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundedImageView picImage;

    @NonNull
    public final TextView jupType;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final MediumBoldTextView titleText;

    private ItemSystemMsgNoticeBinderBinding(@NonNull LinearLayout rootLayout, @NonNull Space bottomSpace,
        @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView picImage, @NonNull TextView jupType,
        @NonNull TextView contentText, @NonNull TextView timeText, @NonNull MediumBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomSpace = bottomSpace;
        this.contentLayout = contentLayout;
        this.picImage = picImage;
        this.jupType = jupType;
        this.contentText = contentText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSystemMsgNoticeBinderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to place the root into a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSystemMsgNoticeBinderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and calling addView afterwards gives the row parent-derived layout
        // params while still returning the row root. The attach path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_system_msg_notice_binder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemMsgNoticeBinderBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id before calling findViewById, so a break from the labeled block
        // always carries the ID of the first view that was not found.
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

            // iv_pic must be a RoundedImageView here. findViewById's result is cast to the local's
            // type, so a plain ImageView under this ID throws ClassCastException.
            id = R.id.iv_pic;
            RoundedImageView picImage = rootView.findViewById(id);
            if (picImage == null) {
                break missingId;
            }

            id = R.id.jupTypeTv;
            TextView jupType = rootView.findViewById(id);
            if (jupType == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The title must be the custom MediumBoldTextView; a plain TextView with this ID fails
            // the cast.
            MediumBoldTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Unlike the ConstraintLayout-rooted rows, this layout's root must be a LinearLayout,
            // or the cast throws.
            return new ItemSystemMsgNoticeBinderBinding((LinearLayout) rootView, bottomSpace, contentLayout, picImage,
                jupType, contentText, timeText, titleText);
        }
        // Converts the numeric ID to its package:type/entry name, so the NullPointerException
        // message identifies which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

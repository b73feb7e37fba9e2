/*
 * Binds an inflated row layout to typed references for its root ConstraintLayout, a more icon, a
 * rounded picture, a play icon and a time label. Callers can inflate through either inflate
 * overload or pass an existing view to bind. Both paths end in bind, which looks up each child by
 * ID in a fixed order. It stops at the first child it cannot find and throws, so a returned
 * binding always has every field set.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class ItemStudyVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final RoundedImageView picImage;

    @NonNull
    public final ImageView videoPlayIcon;

    @NonNull
    public final TextView timeText;

    private ItemStudyVideoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView moreIcon,
        @NonNull RoundedImageView picImage, @NonNull ImageView videoPlayIcon, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.moreIcon = moreIcon;
        this.picImage = picImage;
        this.videoPlayIcon = videoPlayIcon;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemStudyVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach request, so the root gets no layout params from a
        // container, and the caller must add it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The root is inflated with attachToParent false and added by hand afterwards. This lets
        // parent supply layout params while inflate still returns the row root rather than the
        // parent. If attachToParent is true, parent must be non-null, or the addView call fails
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.item_study_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the first
        // missing view. For example, if iv_more is found but iv_pic is not, id ends as R.id.iv_pic
        // and the later lookups never run.
        missingId:
        {
            id = R.id.iv_more;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            RoundedImageView picImage = rootView.findViewById(id);
            if (picImage == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView videoPlayIcon = rootView.findViewById(id);
            if (videoPlayIcon == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ItemStudyVideoBinding((ConstraintLayout) rootView, moreIcon, picImage, videoPlayIcon, timeText);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // exception names the missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the share_layout layout to typed fields: an image, a circular head image from the
 * hdodenhof CircleImageView library, a user-name text, and the ConstraintLayout root. inflate
 * creates the tree and always calls bind. bind finds the three children by id and throws on the
 * first one missing. The layout field is the root itself, not a separately found view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShareLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field names differ from their ids: byteCodeShareImage is found by byte_code_share_image,
     * headImage by head_imageshare, and userNameText by user_name_share_tv.
     */
    @NonNull
    public final ImageView byteCodeShareImage;

    @NonNull
    public final CircleImageView headImage;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final ConstraintLayout layout;

    private ShareLayoutBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView byteCodeShareImage, @NonNull CircleImageView headImage,
                                  @NonNull TextView userNameText, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.byteCodeShareImage = byteCodeShareImage;
        this.headImage = headImage;
        this.userNameText = userNameText;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false at inflate time keeps its layout params;
        // addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.share_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // For example, a missing head_imageshare leaves id at R.id.head_imageshare, and
        // user_name_share_tv is never searched.
        missingId: {
            id = R.id.byte_code_share_image;
            ImageView byteCodeShareImage = rootView.findViewById(id);
            if (byteCodeShareImage == null) {
                break missingId;
            }

            id = R.id.head_imageshare;
            CircleImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.user_name_share_tv;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                break missingId;
            }

            // layout is only a cast of the root, so it cannot take the missing-id path, and it is
            // the same object that getRoot() returns.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Both this cast and the one above require a ConstraintLayout root.
            return new ShareLayoutBinding((ConstraintLayout) rootView, byteCodeShareImage,
                    headImage, userNameText, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

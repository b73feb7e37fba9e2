/*
 * Binds a list row layout with a ConstraintLayout root to a head image and to find, name, tag and
 * time labels. It also exposes itemLayout, which is the root itself and not a separate child.
 * inflate builds item_tap_list and delegates to bind. bind casts the root, then looks up the four
 * labels and the image by ID, throwing on the first one absent.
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

public final class ItemTapListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView findText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView timeText;

    private ItemTapListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout itemLayout,
        @NonNull ImageView headImage, @NonNull TextView findText, @NonNull TextView nameText,
        @NonNull TextView tagText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.headImage = headImage;
        this.findText = findText;
        this.nameText = nameText;
        this.tagText = tagText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTapListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates detached and adds the root manually. This keeps parent's layout params while
        // returning the row root. The attach path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tap_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTapListBinding bind(@NonNull View rootView) {
        // itemLayout is the root cast directly, not a lookup, so it can never be reported missing,
        // and it always refers to the same object as getRoot. Because this cast runs before any
        // lookup, a root that is not a ConstraintLayout throws ClassCastException before any child
        // is checked.
        ConstraintLayout itemLayout = (ConstraintLayout) rootView;

        int id;
        // id is set before each search, so breaking out leaves it naming the first child not
        // found.
        missingId:
        {
            id = R.id.iv_head_img;
            ImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.tv_find;
            TextView findText = rootView.findViewById(id);
            if (findText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The root is passed twice: once as rootLayout and once as itemLayout.
            return new ItemTapListBinding((ConstraintLayout) rootView, itemLayout, headImage, findText, nameText,
                tagText, timeText);
        }
        // The numeric ID becomes its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

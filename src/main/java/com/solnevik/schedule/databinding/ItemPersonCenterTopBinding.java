/*
 * Binds item_person_center_top, a ConstraintLayout root whose required children are a
 * CircleImageView, a plain View and a TextView. inflate creates the tree, and bind finds
 * iv_person_top, red_pot_person_top and tv_person_top in that order. If one is missing, bind
 * throws NullPointerException with the name of the first one absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPersonCenterTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * CircleImageView comes from the de.hdodenhof circleimageview library; if the view under this
     * ID is of another class, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView ivPersonTop;

    @NonNull
    public final View redPotPersonTop;

    @NonNull
    public final TextView tvPersonTop;

    private ItemPersonCenterTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView ivPersonTop, @NonNull View redPotPersonTop,
            @NonNull TextView tvPersonTop) {
        this.rootView = rootView;
        this.ivPersonTop = ivPersonTop;
        this.redPotPersonTop = redPotPersonTop;
        this.tvPersonTop = tvPersonTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonCenterTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; addView below attaches only when asked and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_person_center_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress so the error path can name it; if iv_person_top is
            // missing, neither later ID is checked.
            id = R.id.iv_person_top;
            CircleImageView ivPersonTop = rootView.findViewById(id);
            if (ivPersonTop == null) {
                break missingId;
            }

            id = R.id.red_pot_person_top;
            View redPotPersonTop = rootView.findViewById(id);
            if (redPotPersonTop == null) {
                break missingId;
            }

            id = R.id.tv_person_top;
            TextView tvPersonTop = rootView.findViewById(id);
            if (tvPersonTop == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ItemPersonCenterTopBinding((ConstraintLayout) rootView, ivPersonTop,
                    redPotPersonTop, tvPersonTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the resource name of the missing view rather than its numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

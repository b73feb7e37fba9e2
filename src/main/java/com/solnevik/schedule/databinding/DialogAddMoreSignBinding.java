/*
 * Gives typed access to the add-more-sign dialog layout. inflate expands dialog_add_more_sign and
 * passes the root to bind. bind looks up three child views and throws if any is missing. It then
 * builds the binding with the root serving as both rootView and container.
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

public final class DialogAddMoreSignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView contentImg;

    @NonNull
    public final ImageView openVipImg;

    /**
     * Same object as rootView, exposed publicly under this name.
     */
    @NonNull
    public final ConstraintLayout container;

    private DialogAddMoreSignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
            @NonNull ImageView contentImg, @NonNull ImageView openVipImg, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.contentImg = contentImg;
        this.openVipImg = openVipImg;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddMoreSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddMoreSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached because inflate with true would return parent rather than the new
        // view. The addView call below attaches it while root still goes to bind.
        View root = inflater.inflate(R.layout.dialog_add_more_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddMoreSignBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id still set to the missing view.
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.contentImg;
            ImageView contentImg = rootView.findViewById(id);
            if (contentImg == null) {
                break missingId;
            }

            id = R.id.openVipImg;
            ImageView openVipImg = rootView.findViewById(id);
            if (openVipImg == null) {
                break missingId;
            }

            // The root itself rather than a child lookup, so it needs no null check. The cast
            // throws ClassCastException if the layout's top element is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new DialogAddMoreSignBinding((ConstraintLayout) rootView, cancelTv, contentImg, openVipImg,
                    container);
        }
        // Uses the resource name of the failed id so the error identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

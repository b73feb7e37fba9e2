/*
 * Binds the dialog_group_remind_member_vip layout, a ConstraintLayout root with background, close
 * and open-VIP images, a content container and a description text view, to public final fields.
 * Both inflate overloads create the layout and delegate to bind. Bind checks five required
 * children in order, casts the root and builds the binding, throwing on the first child it cannot
 * find.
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

public final class DialogGroupRemindMemberVipBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from the bgImg ID; like every field here it is non-null once bind returns.
     */
    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final ImageView openVipImg;

    /**
     * The root reference again, the same object as the private rootView returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private DialogGroupRemindMemberVipBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView bgImg,
        @NonNull ImageView closeImg,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView descTv,
        @NonNull ImageView openVipImg,
        @NonNull ConstraintLayout rootLayout
    ) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.closeImg = closeImg;
        this.contentLayout = contentLayout;
        this.descTv = descTv;
        this.openVipImg = openVipImg;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupRemindMemberVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupRemindMemberVipBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is used only for layout params during inflation; attaching happens separately
        // through addView, so the inflated root is what gets bound. A null parent combined with
        // attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_group_remind_member_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupRemindMemberVipBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id left at that view's ID. If descTv is the first
        // missing child, id equals R.id.descTv when the error path runs.
        missingId: {
            id = R.id.bgImg;
            ImageView bgImg = rootView.findViewById(id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.closeImg;
            ImageView closeImg = rootView.findViewById(id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.descTv;
            TextView descTv = rootView.findViewById(id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.openVipImg;
            ImageView openVipImg = rootView.findViewById(id);
            if (openVipImg == null) {
                break missingId;
            }

            // The root is cast after all five lookups. A root of another type throws
            // ClassCastException only when every child was found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new DialogGroupRemindMemberVipBinding((ConstraintLayout) rootView, bgImg,
                closeImg, contentLayout, descTv, openVipImg, rootLayout);
        }
        // Reached only through a break. getResourceName turns the failing ID into its resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

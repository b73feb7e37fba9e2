/*
 * Binds the dialog_group_member layout, a ConstraintLayout root holding two background views,
 * close, empty-state and title images, a content container, and a RecyclerView inside a
 * SmartRefreshLayout, to public final fields. Both inflate overloads build the layout and call
 * bind. Bind resolves eight children by ID, casts the root, and either returns a fully populated
 * binding or throws naming the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class DialogGroupMemberBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bgView and viewBg are looked up under two different IDs, bgView and viewBg, so they are
     * separate views despite the similar names.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView emptyImg;

    @NonNull
    public final RecyclerView list;

    /**
     * Typed as the SmartRefreshLayout library class. If the layout holds a different type under
     * this ID, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Same object as the private rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final View viewBg;

    private DialogGroupMemberBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View bgView,
        @NonNull ImageView closeImg,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ImageView emptyImg,
        @NonNull RecyclerView list,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView titleImage,
        @NonNull View viewBg
    ) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.closeImg = closeImg;
        this.contentLayout = contentLayout;
        this.emptyImg = emptyImg;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.titleImage = titleImage;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupMemberBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent only lets it supply layout params; attaching is done with addView so
        // the inflated root, not the parent, is returned. Asking to attach with a null parent
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_group_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupMemberBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and the first null exits this block. With closeImg missing
        // and emptyImg also missing, only R.id.closeImg is reported, because id was last set to
        // it.
        missingId: {
            id = R.id.bgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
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

            id = R.id.emptyImg;
            ImageView emptyImg = rootView.findViewById(id);
            if (emptyImg == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Cast before the titleImage and viewBg lookups. A non-ConstraintLayout root throws
            // ClassCastException here, even if those two views are also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.titleImage;
            ImageView titleImage = rootView.findViewById(id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // rootView is cast a second time and matches rootLayout.
            return new DialogGroupMemberBinding((ConstraintLayout) rootView, bgView, closeImg,
                contentLayout, emptyImg, list, refreshLayout, rootLayout, titleImage, viewBg);
        }
        // id holds the ID of the failed lookup; getResourceName gives its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

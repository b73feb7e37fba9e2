/*
 * Binds the views of the activity_feeds_comment_detail layout to typed final fields, with the same
 * inflate-then-bind path as the dress store binding. inflate builds the view tree and passes it to
 * bind. bind looks up each required id in order and throws with the first missing id's resource
 * name rather than returning a partial binding. A successful bind yields an instance whose fields
 * are all non-null, and rootLayout and the private root name the same ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FeedsDetailAndCommentRecyclerView;

public final class ActivityFeedsCommentDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backImage;

    /**
     * Typed as Space, a view that takes up room in the layout but draws nothing.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ImageView btnSend;

    @NonNull
    public final EditText commentEdt;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final ConstraintLayout inputLayout;

    /**
     * Bound with the custom FeedsDetailAndCommentRecyclerView type, so the view with id recy must
     * be of that class or a subclass, or the assignment cast in bind throws ClassCastException.
     */
    @NonNull
    public final FeedsDetailAndCommentRecyclerView recy;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Filled by casting the root, not by id lookup, so it is always the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View topBg;

    /**
     * Private so only bind constructs it; rootLayout2 receives the same object as rootView.
     */
    private ActivityFeedsCommentDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backImage, @NonNull Space bottomSpace, @NonNull ImageView btnSend,
            @NonNull EditText commentEdt, @NonNull View divider, @NonNull LinearLayout headerLayout,
            @NonNull View inputDivider, @NonNull ConstraintLayout inputLayout,
            @NonNull FeedsDetailAndCommentRecyclerView recy, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ConstraintLayout rootLayout2, @NonNull View topBg) {
        this.root = rootView;
        this.backImage = backImage;
        this.bottomSpace = bottomSpace;
        this.btnSend = btnSend;
        this.commentEdt = commentEdt;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.inputDivider = inputDivider;
        this.inputLayout = inputLayout;
        this.recy = recy;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout2;
        this.topBg = topBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFeedsCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since parent.addView is called on it.
     */
    @NonNull
    public static ActivityFeedsCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the layout's root rather than parent, while parent
        // still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_feeds_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedsCommentDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves id set to the failing lookup. For example, a missing refreshLayout breaks
        // with id equal to R.id.refreshLayout after the nine earlier views were found, and topBg
        // is never checked.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.btnSend;
            ImageView btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.commentEdt;
            EditText commentEdt = rootView.findViewById(id);
            if (commentEdt == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.inputDivider;
            View inputDivider = rootView.findViewById(id);
            if (inputDivider == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            ConstraintLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.recy;
            FeedsDetailAndCommentRecyclerView recy = rootView.findViewById(id);
            if (recy == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // No id is set for this cast, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.topBg;
            View topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            return new ActivityFeedsCommentDetailBinding((ConstraintLayout) rootView, backImage,
                    bottomSpace, btnSend, commentEdt, divider, headerLayout, inputDivider,
                    inputLayout, recy, refreshLayout, rootLayout, topBg);
        }
        // Converts the int id to its package:id/entry resource name so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

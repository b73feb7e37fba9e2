/*
 * Gives the topic detail screen's views to callers as typed fields, so they need no lookups of
 * their own. A binding comes from inflate, which builds R.layout.activity_topic_detail and hands
 * the new tree to bind, or from calling bind on a tree that already exists. bind looks up fourteen
 * child ids in a fixed order and passes the found views, with the root cast to ConstraintLayout,
 * to the private constructor. Every public field is therefore set once and is non-null for the
 * binding's whole life. If any id is absent, no binding is returned and a NullPointerException
 * names that id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FeedsRecyclerView;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityTopicDetailBinding implements ViewBinding {
    /**
     * The root of the tree is kept private and reached only through getRoot, while the child views
     * are exposed as public final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout aplLayout;

    @NonNull
    public final FeedsRecyclerView feedsList;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RadioButton rbHot;

    @NonNull
    public final RadioButton rbNew;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RadioGroup rgSwitch;

    @NonNull
    public final ConstraintLayout titleTopicDetail;

    @NonNull
    public final MediumBoldTextView tvCount;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final MediumBoldTextView tvPageTitle;

    @NonNull
    public final MediumBoldTextView tvTopic;

    @NonNull
    public final View vDivider;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view, so each
     * argument is already non-null and is stored without further checks.
     */
    private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout aplLayout,
            @NonNull FeedsRecyclerView feedsList, @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull RadioButton rbHot,
            @NonNull RadioButton rbNew, @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rgSwitch,
            @NonNull ConstraintLayout titleTopicDetail, @NonNull MediumBoldTextView tvCount, @NonNull TextView tvLog,
            @NonNull MediumBoldTextView tvPageTitle, @NonNull MediumBoldTextView tvTopic, @NonNull View divider) {
        this.rootView = rootView;
        this.aplLayout = aplLayout;
        this.feedsList = feedsList;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.rbHot = rbHot;
        this.rbNew = rbNew;
        this.refreshLayout = refreshLayout;
        this.rgSwitch = rgSwitch;
        this.titleTopicDetail = titleTopicDetail;
        this.tvCount = tvCount;
        this.tvLog = tvLog;
        this.tvPageTitle = tvPageTitle;
        this.tvTopic = tvTopic;
        this.vDivider = divider;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the top of the tree holding
     * all of this binding's child views.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root's
     * own layout_* attributes take effect only once it is added to a parent elsewhere.
     */
    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        // When attachToParent is true, parent must be non-null because the root is added to it
        // here. Adding after inflation keeps the layout params built above.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws even though the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A null from any lookup breaks out of this labelled block and skips the return, so
        // control reaches the throw with id still holding the id of the lookup that failed.
        missingId: {
            // id is set before each findViewById, which searches rootView and its descendants, so
            // a null result can be reported under exactly that id.
            id = R.id.apl_layout;
            AppBarLayout aplLayout = rootView.findViewById(id);
            if (aplLayout == null) {
                break missingId;
            }

            id = R.id.feedsList;
            FeedsRecyclerView feedsList = rootView.findViewById(id);
            if (feedsList == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rb_hot;
            RadioButton rbHot = rootView.findViewById(id);
            if (rbHot == null) {
                break missingId;
            }

            id = R.id.rb_new;
            RadioButton rbNew = rootView.findViewById(id);
            if (rbNew == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rg_switch;
            RadioGroup rgSwitch = rootView.findViewById(id);
            if (rgSwitch == null) {
                break missingId;
            }

            id = R.id.title_topic_detail;
            ConstraintLayout titleTopicDetail = rootView.findViewById(id);
            if (titleTopicDetail == null) {
                break missingId;
            }

            id = R.id.tv_count;
            MediumBoldTextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_log;
            TextView tvLog = rootView.findViewById(id);
            if (tvLog == null) {
                break missingId;
            }

            id = R.id.tv_page_title;
            MediumBoldTextView tvPageTitle = rootView.findViewById(id);
            if (tvPageTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            MediumBoldTextView tvTopic = rootView.findViewById(id);
            if (tvTopic == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails
            // here with a ClassCastException instead of the missing-view error.
            return new ActivityTopicDetailBinding((ConstraintLayout) rootView, aplLayout, feedsList, ivAdd, ivBack, rbHot, rbNew, refreshLayout,
                    rgSwitch, titleTopicDetail, tvCount, tvLog, tvPageTitle, tvTopic, vDivider);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, if
        // both tv_log and v_divider were absent, the checks stop at tv_log because it comes first,
        // and only tv_log appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Exposes the views of the user info layout as twenty-five typed public fields plus a private
 * root. inflate builds R.layout.activity_user_info, optionally adds it to a parent, and always
 * hands the tree to bind, which can also be called directly on an existing tree. bind looks up
 * each child id in a fixed order, from appBar down to v_top_status, and passes the results with
 * the root cast to ConstraintLayout to the private constructor. Because the constructor is reached
 * only when every lookup succeeds, no field is ever null. The first id not found stops the process
 * and is reported in a NullPointerException, and nothing after it is looked up.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;
import com.solnevik.schedule.widgets.UserInfoTabView;
import com.solnevik.schedule.widgets.UserInfoTapLeadView;

public final class ActivityUserInfoBinding implements ViewBinding {
    /**
     * The root is kept private and returned by getRoot, while child views are public final fields
     * that are set once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as TextView, so only TextView methods are available on it without a cast, whatever it
     * is used for on screen.
     */
    @NonNull
    public final TextView btnAddFriend;

    @NonNull
    public final TextView btnPaper;

    @NonNull
    public final CommonTitleView ctvTitle;

    /**
     * A ConstraintLayout Group renders nothing itself; setting its visibility applies to all the
     * views it references in the layout.
     */
    @NonNull
    public final Group gpStudy;

    @NonNull
    public final ImageView ivHeadImg;

    @NonNull
    public final ImageView ivUserPic;

    @NonNull
    public final ImageView ivVipTag;

    @NonNull
    public final LinearLayout llInfo;

    /**
     * Typed as the androidx ViewPager, which shows pages only after an adapter is set on it.
     */
    @NonNull
    public final ViewPager rvPager;

    @NonNull
    public final TextView tvCardDay;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvStage;

    @NonNull
    public final TextView tvStudyDay;

    @NonNull
    public final TextView tvStudyTime;

    @NonNull
    public final TextView tvTimeInfo;

    @NonNull
    public final TextView tvTimeState;

    @NonNull
    public final UserInfoTabView uitvView;

    @NonNull
    public final UserInfoTapLeadView utlView;

    /**
     * Plain View fields: only base View methods such as visibility, background and layout params
     * are available on them without a cast.
     */
    @NonNull
    public final View vPanelBg;

    @NonNull
    public final View vPoint;

    @NonNull
    public final View vTopStatus;

    /**
     * Reached only from bind after all twenty-five lookups have succeeded, so every argument is
     * non-null. The assignments store references without any further checks.
     */
    private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull TextView btnAddFriend,
            @NonNull TextView btnPaper, @NonNull CommonTitleView ctvTitle, @NonNull Group gpStudy, @NonNull ImageView ivHeadImg,
            @NonNull ImageView ivUserPic, @NonNull ImageView ivVipTag, @NonNull LinearLayout llInfo, @NonNull ViewPager rvPager,
            @NonNull TextView tvCardDay, @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvSchool,
            @NonNull TextView tvSignature, @NonNull TextView tvStage, @NonNull TextView tvStudyDay, @NonNull TextView tvStudyTime,
            @NonNull TextView tvTimeInfo, @NonNull TextView tvTimeState, @NonNull UserInfoTabView uitvView,
            @NonNull UserInfoTapLeadView utlView, @NonNull View vPanelBg, @NonNull View vPoint, @NonNull View vTopStatus) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnAddFriend = btnAddFriend;
        this.btnPaper = btnPaper;
        this.ctvTitle = ctvTitle;
        this.gpStudy = gpStudy;
        this.ivHeadImg = ivHeadImg;
        this.ivUserPic = ivUserPic;
        this.ivVipTag = ivVipTag;
        this.llInfo = llInfo;
        this.rvPager = rvPager;
        this.tvCardDay = tvCardDay;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvSchool = tvSchool;
        this.tvSignature = tvSignature;
        this.tvStage = tvStage;
        this.tvStudyDay = tvStudyDay;
        this.tvStudyTime = tvStudyTime;
        this.tvTimeInfo = tvTimeInfo;
        this.tvTimeState = tvTimeState;
        this.uitvView = uitvView;
        this.utlView = utlView;
        this.vPanelBg = vPanelBg;
        this.vPoint = vPoint;
        this.vTopStatus = vTopStatus;
    }

    /**
     * Returns the root that bind received, which contains every view referenced by the fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes do not become layout params
     * until a container adds it.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. attachToRoot is false
        // so that the returned view is the layout root, not the parent, because bind casts that
        // view to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        // parent must be non-null whenever attachToParent is true. The add comes after inflation
        // so the layout params built above are kept.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing one of the ids throws even though its
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed check breaks out of this labelled block and skips the return, so the throw
        // below always sees id set to the lookup that returned null.
        missingId: {
            // findViewById searches rootView and all its descendants. Each result is assigned to
            // the declared field type, so a view of the wrong class under the expected id fails
            // with a ClassCastException rather than the missing-view error.
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_add_friend;
            TextView btnAddFriend = rootView.findViewById(id);
            if (btnAddFriend == null) {
                break missingId;
            }

            id = R.id.btn_paper;
            TextView btnPaper = rootView.findViewById(id);
            if (btnPaper == null) {
                break missingId;
            }

            id = R.id.ctv_title;
            CommonTitleView ctvTitle = rootView.findViewById(id);
            if (ctvTitle == null) {
                break missingId;
            }

            // Group is found by id like any other child of the layout, and a layout without
            // gp_study stops the binding here.
            id = R.id.gp_study;
            Group gpStudy = rootView.findViewById(id);
            if (gpStudy == null) {
                break missingId;
            }

            id = R.id.iv_head_img;
            ImageView ivHeadImg = rootView.findViewById(id);
            if (ivHeadImg == null) {
                break missingId;
            }

            id = R.id.iv_user_pic;
            ImageView ivUserPic = rootView.findViewById(id);
            if (ivUserPic == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag;
            ImageView ivVipTag = rootView.findViewById(id);
            if (ivVipTag == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            // If rv_pager is missing, the earlier lookups have already succeeded, but their views
            // are discarded because the block is left before the constructor runs.
            id = R.id.rv_pager;
            ViewPager rvPager = rootView.findViewById(id);
            if (rvPager == null) {
                break missingId;
            }

            id = R.id.tv_card_day;
            TextView tvCardDay = rootView.findViewById(id);
            if (tvCardDay == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_school;
            TextView tvSchool = rootView.findViewById(id);
            if (tvSchool == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = rootView.findViewById(id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tv_stage;
            TextView tvStage = rootView.findViewById(id);
            if (tvStage == null) {
                break missingId;
            }

            id = R.id.tv_study_day;
            TextView tvStudyDay = rootView.findViewById(id);
            if (tvStudyDay == null) {
                break missingId;
            }

            id = R.id.tv_study_time;
            TextView tvStudyTime = rootView.findViewById(id);
            if (tvStudyTime == null) {
                break missingId;
            }

            id = R.id.tv_time_info;
            TextView tvTimeInfo = rootView.findViewById(id);
            if (tvTimeInfo == null) {
                break missingId;
            }

            id = R.id.tv_time_state;
            TextView tvTimeState = rootView.findViewById(id);
            if (tvTimeState == null) {
                break missingId;
            }

            id = R.id.uitv_view;
            UserInfoTabView uitvView = rootView.findViewById(id);
            if (uitvView == null) {
                break missingId;
            }

            id = R.id.utl_view;
            UserInfoTapLeadView utlView = rootView.findViewById(id);
            if (utlView == null) {
                break missingId;
            }

            id = R.id.v_panel_bg;
            View vPanelBg = rootView.findViewById(id);
            if (vPanelBg == null) {
                break missingId;
            }

            id = R.id.v_point;
            View vPoint = rootView.findViewById(id);
            if (vPoint == null) {
                break missingId;
            }

            // This is the last check, so reaching it means the other twenty-four ids were all
            // found.
            id = R.id.v_top_status;
            View vTopStatus = rootView.findViewById(id);
            if (vTopStatus == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a ConstraintLayout. Arguments are
            // passed in the same order as the constructor's parameters, so the two lists must stay
            // aligned when a view is added or removed.
            return new ActivityUserInfoBinding((ConstraintLayout) rootView, appBar, btnAddFriend, btnPaper,
                    ctvTitle, gpStudy, ivHeadImg, ivUserPic, ivVipTag, llInfo, rvPager, tvCardDay, tvName,
                    tvNumber, tvSchool, tvSignature, tvStage, tvStudyDay, tvStudyTime, tvTimeInfo, tvTimeState,
                    uitvView, utlView, vPanelBg, vPoint, vTopStatus);
        }
        // getResourceName gives the full package:type/entry name of the failing id. For example,
        // if both tv_name and v_point were absent, tv_name comes first in the order, so only it
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

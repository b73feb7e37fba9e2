/*
 * Binds the views of the activity_dress_store layout to typed final fields so callers can reach
 * them without their own lookups. A binding comes from inflate, which builds the layout and hands
 * the result to bind, or from bind called directly on a view tree built from that layout. bind
 * looks up each required id in a fixed order. If any lookup returns null, it throws with the
 * resource name of that id instead of returning a partial binding. The private constructor only
 * stores what bind found, so every instance holds a non-null view in each field, and getRoot hands
 * back the top-level ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.dress.SleepStoreDressView;
import com.solnevik.schedule.widgets.dress.StoreDressView;

/**
 * Holds nothing but references to views of one inflated tree; it neither creates nor releases
 * those views itself.
 */
public final class ActivityDressStoreBinding implements ViewBinding {
    /**
     * The top-level view of the layout, kept private and exposed only through getRoot; it is the
     * same object as rootLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Looked up by R.id.coverView and typed as plain View, so only View methods are available
     * without a further cast.
     */
    @NonNull
    public final View coverView;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView ivClearDress;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final ImageView ivVipAd;

    @NonNull
    public final ViewPager2 mineViewPager;

    @NonNull
    public final RadioButton rbMine;

    @NonNull
    public final RadioButton rbStore;

    @NonNull
    public final RadioGroup rgGroup;

    @NonNull
    public final LinearLayout rgGroupSex;

    /**
     * Not looked up by id: bind fills it by casting the root, so it always refers to the same
     * ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvSleepType;

    @NonNull
    public final RecyclerView rvType;

    @NonNull
    public final StoreDressView sdvView;

    @NonNull
    public final FrameLayout sleepGoodsContent;

    @NonNull
    public final RadioGroup sleepGroup;

    @NonNull
    public final ImageView sleepImage;

    @NonNull
    public final RadioButton sleepMine;

    @NonNull
    public final ViewPager2 sleepMineViewPager;

    @NonNull
    public final RadioButton sleepStore;

    @NonNull
    public final ViewPager2 sleepStoreViewPager;

    @NonNull
    public final SleepStoreDressView sleepView;

    @NonNull
    public final ViewPager2 storeViewPager;

    @NonNull
    public final FrameLayout studyGoodsContent;

    @NonNull
    public final ImageView studyImage;

    @NonNull
    public final FrameLayout switcherContent;

    @NonNull
    public final TextView tvCoinNum;

    @NonNull
    public final TextView tvDiamondCount;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final MediumBoldTextView tvSave;

    /**
     * Like coverView, this and the next three fields are typed as plain View.
     */
    @NonNull
    public final View vPersonBg;

    @NonNull
    public final View vPoint;

    @NonNull
    public final View vPointCoin;

    @NonNull
    public final View vTable;

    /**
     * Private so instances come only from bind, which passes a non-null view for every parameter;
     * rootLayout2 receives the same object as rootView.
     */
    private ActivityDressStoreBinding(@NonNull ConstraintLayout rootView, @NonNull View coverView,
            @NonNull FrameLayout flLoading, @NonNull ImageView icBack,
            @NonNull ImageView ivClearDress, @NonNull ImageView ivDiamond,
            @NonNull ImageView ivVipAd, @NonNull ViewPager2 mineViewPager,
            @NonNull RadioButton rbMine, @NonNull RadioButton rbStore,
            @NonNull RadioGroup rgGroup, @NonNull LinearLayout rgGroupSex,
            @NonNull ConstraintLayout rootLayout2, @NonNull RecyclerView rvSleepType,
            @NonNull RecyclerView rvType, @NonNull StoreDressView sdvView,
            @NonNull FrameLayout sleepGoodsContent, @NonNull RadioGroup sleepGroup,
            @NonNull ImageView sleepImage, @NonNull RadioButton sleepMine,
            @NonNull ViewPager2 sleepMineViewPager, @NonNull RadioButton sleepStore,
            @NonNull ViewPager2 sleepStoreViewPager, @NonNull SleepStoreDressView sleepView,
            @NonNull ViewPager2 storeViewPager, @NonNull FrameLayout studyGoodsContent,
            @NonNull ImageView studyImage, @NonNull FrameLayout switcherContent,
            @NonNull TextView tvCoinNum, @NonNull TextView tvDiamondCount,
            @NonNull TextView tvFemale, @NonNull TextView tvMale,
            @NonNull MediumBoldTextView tvSave, @NonNull View vPersonBg,
            @NonNull View vPoint, @NonNull View vPointCoin,
            @NonNull View vTable) {
        this.root = rootView;
        this.coverView = coverView;
        this.flLoading = flLoading;
        this.icBack = icBack;
        this.ivClearDress = ivClearDress;
        this.ivDiamond = ivDiamond;
        this.ivVipAd = ivVipAd;
        this.mineViewPager = mineViewPager;
        this.rbMine = rbMine;
        this.rbStore = rbStore;
        this.rgGroup = rgGroup;
        this.rgGroupSex = rgGroupSex;
        // Stores the second reference to the root under the public name rootLayout.
        this.rootLayout = rootLayout2;
        this.rvSleepType = rvSleepType;
        this.rvType = rvType;
        this.sdvView = sdvView;
        this.sleepGoodsContent = sleepGoodsContent;
        this.sleepGroup = sleepGroup;
        this.sleepImage = sleepImage;
        this.sleepMine = sleepMine;
        this.sleepMineViewPager = sleepMineViewPager;
        this.sleepStore = sleepStore;
        this.sleepStoreViewPager = sleepStoreViewPager;
        this.sleepView = sleepView;
        this.storeViewPager = storeViewPager;
        this.studyGoodsContent = studyGoodsContent;
        this.studyImage = studyImage;
        this.switcherContent = switcherContent;
        this.tvCoinNum = tvCoinNum;
        this.tvDiamondCount = tvDiamondCount;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvSave = tvSave;
        this.vPersonBg = vPersonBg;
        this.vPoint = vPoint;
        this.vPointCoin = vPointCoin;
        this.vTable = vTable;
    }

    /**
     * Returns the stored root without any lookup, so repeated calls return the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no LayoutParams from a
     * container; suits callers that attach the root themselves.
     */
    @NonNull
    public static ActivityDressStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it and a
     * null parent throws NullPointerException.
     */
    @NonNull
    public static ActivityDressStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attach still lets parent supply LayoutParams for the root, and makes
        // inflate return the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_dress_store, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned view as the layout root while still
            // placing it under parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree containing these ids, not only one built by inflate; the root must be
     * a ConstraintLayout, or the cast further down throws ClassCastException.
     */
    @NonNull
    public static ActivityDressStoreBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the return and lands on the error path with id
        // still holding the last id tried, which is the missing one. Example: if coverView is
        // found but fl_loading is not, the break happens with id equal to R.id.fl_loading, and no
        // later id is checked.
        missingId: {
            id = R.id.coverView;
            // findViewById searches rootView and its descendants; if two views share an id,
            // whichever the traversal meets first is bound.
            View coverView = rootView.findViewById(id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.fl_loading;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // id but another class throws ClassCastException rather than reaching the missing-view
            // path.
            FrameLayout flLoading = rootView.findViewById(id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.ic_back;
            ImageView icBack = rootView.findViewById(id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.iv_clear_dress;
            ImageView ivClearDress = rootView.findViewById(id);
            if (ivClearDress == null) {
                break missingId;
            }

            id = R.id.iv_diamond;
            ImageView ivDiamond = rootView.findViewById(id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.iv_vip_ad;
            ImageView ivVipAd = rootView.findViewById(id);
            if (ivVipAd == null) {
                break missingId;
            }

            id = R.id.mineViewPager;
            ViewPager2 mineViewPager = rootView.findViewById(id);
            if (mineViewPager == null) {
                break missingId;
            }

            id = R.id.rb_mine;
            RadioButton rbMine = rootView.findViewById(id);
            if (rbMine == null) {
                break missingId;
            }

            id = R.id.rb_store;
            RadioButton rbStore = rootView.findViewById(id);
            if (rbStore == null) {
                break missingId;
            }

            id = R.id.rg_group;
            RadioGroup rgGroup = rootView.findViewById(id);
            if (rgGroup == null) {
                break missingId;
            }

            id = R.id.rg_group_sex;
            LinearLayout rgGroupSex = rootView.findViewById(id);
            if (rgGroupSex == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup, so id is not updated here and a
            // wrong root type fails with ClassCastException, not the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups follow the field order, so a layout missing several of these views reports
            // only the first one in this sequence.
            id = R.id.rvSleepType;
            RecyclerView rvSleepType = rootView.findViewById(id);
            if (rvSleepType == null) {
                break missingId;
            }

            id = R.id.rv_type;
            RecyclerView rvType = rootView.findViewById(id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.sdv_view;
            // Same rule for the custom widget types: the view found under sdv_view must be a
            // StoreDressView or subclass for the assignment cast to pass.
            StoreDressView sdvView = rootView.findViewById(id);
            if (sdvView == null) {
                break missingId;
            }

            id = R.id.sleepGoodsContent;
            FrameLayout sleepGoodsContent = rootView.findViewById(id);
            if (sleepGoodsContent == null) {
                break missingId;
            }

            id = R.id.sleepGroup;
            RadioGroup sleepGroup = rootView.findViewById(id);
            if (sleepGroup == null) {
                break missingId;
            }

            id = R.id.sleepImage;
            ImageView sleepImage = rootView.findViewById(id);
            if (sleepImage == null) {
                break missingId;
            }

            id = R.id.sleepMine;
            RadioButton sleepMine = rootView.findViewById(id);
            if (sleepMine == null) {
                break missingId;
            }

            id = R.id.sleepMineViewPager;
            ViewPager2 sleepMineViewPager = rootView.findViewById(id);
            if (sleepMineViewPager == null) {
                break missingId;
            }

            id = R.id.sleepStore;
            RadioButton sleepStore = rootView.findViewById(id);
            if (sleepStore == null) {
                break missingId;
            }

            id = R.id.sleepStoreViewPager;
            ViewPager2 sleepStoreViewPager = rootView.findViewById(id);
            if (sleepStoreViewPager == null) {
                break missingId;
            }

            id = R.id.sleepView;
            SleepStoreDressView sleepView = rootView.findViewById(id);
            if (sleepView == null) {
                break missingId;
            }

            id = R.id.storeViewPager;
            ViewPager2 storeViewPager = rootView.findViewById(id);
            if (storeViewPager == null) {
                break missingId;
            }

            id = R.id.studyGoodsContent;
            FrameLayout studyGoodsContent = rootView.findViewById(id);
            if (studyGoodsContent == null) {
                break missingId;
            }

            id = R.id.studyImage;
            ImageView studyImage = rootView.findViewById(id);
            if (studyImage == null) {
                break missingId;
            }

            id = R.id.switcherContent;
            FrameLayout switcherContent = rootView.findViewById(id);
            if (switcherContent == null) {
                break missingId;
            }

            id = R.id.tv_coin_num;
            TextView tvCoinNum = rootView.findViewById(id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tv_diamond_count;
            TextView tvDiamondCount = rootView.findViewById(id);
            if (tvDiamondCount == null) {
                break missingId;
            }

            id = R.id.tv_female;
            TextView tvFemale = rootView.findViewById(id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView tvMale = rootView.findViewById(id);
            if (tvMale == null) {
                break missingId;
            }

            id = R.id.tv_save;
            MediumBoldTextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.v_person_bg;
            View vPersonBg = rootView.findViewById(id);
            if (vPersonBg == null) {
                break missingId;
            }

            id = R.id.v_point;
            View vPoint = rootView.findViewById(id);
            if (vPoint == null) {
                break missingId;
            }

            id = R.id.v_point_coin;
            View vPointCoin = rootView.findViewById(id);
            if (vPointCoin == null) {
                break missingId;
            }

            id = R.id.v_table;
            View vTable = rootView.findViewById(id);
            if (vTable == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded, so no argument is null; rootView is cast
            // again for the root parameter, giving root and rootLayout the same object.
            return new ActivityDressStoreBinding((ConstraintLayout) rootView, coverView, flLoading,
                    icBack, ivClearDress, ivDiamond, ivVipAd, mineViewPager, rbMine, rbStore,
                    rgGroup, rgGroupSex, rootLayout, rvSleepType, rvType, sdvView, sleepGoodsContent,
                    sleepGroup, sleepImage, sleepMine, sleepMineViewPager, sleepStore,
                    sleepStoreViewPager, sleepView, storeViewPager, studyGoodsContent, studyImage,
                    switcherContent, tvCoinNum, tvDiamondCount, tvFemale, tvMale, tvSave, vPersonBg,
                    vPoint, vPointCoin, vTable);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry, such
        // as one ending in id/fl_loading; it throws Resources.NotFoundException if these resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here names the missing view at bind time instead of leaving a null field to fail
        // later at some use site.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

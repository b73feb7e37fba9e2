/*
 * Binds the dialog_gift_goods_layout views, with a ConstraintLayout root holding a goods
 * RecyclerView, image views, several text views and two plain Views, to public final fields. Both
 * inflate overloads create the layout and hand its root to bind. Bind checks ten child IDs in a
 * fixed order and casts the root, then passes everything to the private constructor. Any missing
 * child aborts binding with an exception, so every field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogGiftGoodsLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView detailTv;

    @NonNull
    public final RecyclerView goodsListView;

    @NonNull
    public final ImageView diamondIcon;

    /**
     * Same object as the private rootView; the cast in bind supplies both references.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tipsTextTv;

    @NonNull
    public final ImageView topBg;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View topDescBg;

    @NonNull
    public final TextView coinNumTv;

    @NonNull
    public final TextView diamondCountTv;

    @NonNull
    public final View pointView;

    private DialogGiftGoodsLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView detailTv,
        @NonNull RecyclerView goodsListView,
        @NonNull ImageView diamondIcon,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView tipsTextTv,
        @NonNull ImageView topBg,
        @NonNull View topDescBg,
        @NonNull TextView coinNumTv,
        @NonNull TextView diamondCountTv,
        @NonNull View pointView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.detailTv = detailTv;
        this.goodsListView = goodsListView;
        this.diamondIcon = diamondIcon;
        this.rootLayout = rootLayout;
        this.tipsTextTv = tipsTextTv;
        this.topBg = topBg;
        this.topDescBg = topDescBg;
        this.coinNumTv = coinNumTv;
        this.diamondCountTv = diamondCountTv;
        this.pointView = pointView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftGoodsLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToRoot false so the returned view is the layout root, not the
        // parent, while the parent still supplies layout params. Passing attachToParent true with
        // a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_gift_goods_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftGoodsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The order of the lookups below decides which ID is reported when several are missing. If
        // contentLayout and detailTv are both absent, the block exits at the first check with id
        // equal to R.id.contentLayout, and only that name appears in the message.
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailTv;
            TextView detailTv = rootView.findViewById(id);
            if (detailTv == null) {
                break missingId;
            }

            id = R.id.goodsListView;
            RecyclerView goodsListView = rootView.findViewById(id);
            if (goodsListView == null) {
                break missingId;
            }

            // Some fields are stored under names that differ from their layout IDs: iv_diamond
            // becomes diamondIcon, and tv_coin_num, tv_diamond_count and v_point map to coinNumTv,
            // diamondCountTv and pointView.
            id = R.id.iv_diamond;
            ImageView diamondIcon = rootView.findViewById(id);
            if (diamondIcon == null) {
                break missingId;
            }

            // This cast runs before the remaining six lookups. A root that is not a
            // ConstraintLayout throws ClassCastException here, even if later child views are also
            // missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tipsTextTv;
            TextView tipsTextTv = rootView.findViewById(id);
            if (tipsTextTv == null) {
                break missingId;
            }

            id = R.id.topBg;
            ImageView topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.topDescBg;
            View topDescBg = rootView.findViewById(id);
            if (topDescBg == null) {
                break missingId;
            }

            id = R.id.tv_coin_num;
            TextView coinNumTv = rootView.findViewById(id);
            if (coinNumTv == null) {
                break missingId;
            }

            id = R.id.tv_diamond_count;
            TextView diamondCountTv = rootView.findViewById(id);
            if (diamondCountTv == null) {
                break missingId;
            }

            id = R.id.v_point;
            View pointView = rootView.findViewById(id);
            if (pointView == null) {
                break missingId;
            }

            // rootView is cast again here and is the same object as rootLayout.
            return new DialogGiftGoodsLayoutBinding((ConstraintLayout) rootView, contentLayout,
                detailTv, goodsListView, diamondIcon, rootLayout, tipsTextTv, topBg, topDescBg,
                coinNumTv, diamondCountTv, pointView);
        }
        // id still holds whichever lookup failed last, and getResourceName converts it to a
        // readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the dialog_get_goods layout: a confirm button, a text
 * view and a wrapper, all inside a FrameLayout root. Both inflate overloads build the layout and
 * pass its root to bind. Bind looks up each required child once and stops with an exception if any
 * is absent. Callers then read the public fields instead of searching the view tree again.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogGetGoodsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView diamondTv;

    @NonNull
    public final ConstraintLayout outWrapper;

    /**
     * Refers to the same object as the private rootView, exposed publicly under a second name;
     * getRoot returns it through the private field.
     */
    @NonNull
    public final FrameLayout rootFrame;

    private DialogGetGoodsBinding(
        @NonNull FrameLayout rootView,
        @NonNull Button confirmBtn,
        @NonNull TextView diamondTv,
        @NonNull ConstraintLayout outWrapper,
        @NonNull FrameLayout rootFrame
    ) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.diamondTv = diamondTv;
        this.outWrapper = outWrapper;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGetGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGetGoodsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed so it can supply layout params, but attachToRoot is false so the
        // inflated root itself is returned rather than the parent. When attachToParent is true the
        // root is added by hand instead, which throws a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.dialog_get_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetGoodsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // searched. For example, if confirmBtn is found but diamondTv is not, id equals
        // R.id.diamondTv when control reaches the error path.
        missingId: {
            id = R.id.confirmBtn;
            Button confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.diamondTv;
            TextView diamondTv = rootView.findViewById(id);
            if (diamondTv == null) {
                break missingId;
            }

            id = R.id.outWrapper;
            ConstraintLayout outWrapper = rootView.findViewById(id);
            if (outWrapper == null) {
                break missingId;
            }

            // If the layout's root is not a FrameLayout this cast throws ClassCastException
            // instead of the missing-view error.
            FrameLayout rootFrame = (FrameLayout) rootView;

            return new DialogGetGoodsBinding((FrameLayout) rootView, confirmBtn, diamondTv,
                outWrapper, rootFrame);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message shows a
        // readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

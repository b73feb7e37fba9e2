/*
 * Wraps the dialog_not_agree_policy_layout layout with one Button and three TextViews reachable as
 * fields. inflate produces the tree and bind checks the four children in order, throwing for the
 * first absent one. Unlike the neighbouring bindings, it keeps no public alias of the root; the
 * FrameLayout is reached only through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogNotAgreePolicyLayoutBinding implements ViewBinding {
    @NonNull
    public final Button agreeBtn;
    @NonNull
    public final TextView notAgreeTv;
    @NonNull
    public final TextView protocolDescTv;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView titleTv;

    /**
     * The constructor parameter named button becomes the agreeBtn field.
     */
    private DialogNotAgreePolicyLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button button, @NonNull TextView notAgreeTv, @NonNull TextView protocolDescTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.agreeBtn = button;
        this.notAgreeTv = notAgreeTv;
        this.protocolDescTv = protocolDescTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNotAgreePolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotAgreePolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params, with attachment done manually; attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_not_agree_policy_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotAgreePolicyLayoutBinding bind(@NonNull View rootView) {
        // The lookup order is agree_btn, notAgreeTv, protocol_desc_tv, title_tv. i ends on the
        // first one that returns null.
        int i = R.id.agree_btn;
        Button agreeBtn = (Button) rootView.findViewById(R.id.agree_btn);
        if (agreeBtn != null) {
            i = R.id.notAgreeTv;
            TextView notAgreeTv = (TextView) rootView.findViewById(R.id.notAgreeTv);
            if (notAgreeTv != null) {
                i = R.id.protocol_desc_tv;
                TextView protocolDescTv = (TextView) rootView.findViewById(R.id.protocol_desc_tv);
                if (protocolDescTv != null) {
                    i = R.id.title_tv;
                    TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
                    if (titleTv != null) {
                        // The root is cast only here, after all four children are found, so a
                        // non-FrameLayout root throws ClassCastException at this point.
                        return new DialogNotAgreePolicyLayoutBinding((FrameLayout) rootView, agreeBtn, notAgreeTv, protocolDescTv, titleTv);
                    }
                }
            }
        }
        // The name of the missing view is built from whichever ID i held when the nesting stopped.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

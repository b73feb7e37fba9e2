/*
 * Binds the dialog_logout layout, a FrameLayout root holding three required TextViews. inflate
 * builds the tree and passes it to bind, which checks the children in a fixed order and throws on
 * the first one absent. The same root object fills two constructor slots, so rootView and
 * rootFrame always refer to one view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogLogoutBinding implements ViewBinding {
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView negativeTv;
    @NonNull
    public final TextView positiveTv;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * The argument order differs from the field order: the frame comes third, between contentTv
     * and negativeTv, and bind relies on that order.
     */
    private DialogLogoutBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv, @NonNull FrameLayout frameLayout, @NonNull TextView negativeTv, @NonNull TextView positiveTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.negativeTv = negativeTv;
        this.positiveTv = positiveTv;
        this.rootFrame = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutBinding bind(@NonNull View rootView) {
        // Still R.id.content_tv if the first lookup fails; it then moves to negative_tv and
        // positive_tv as each earlier lookup succeeds.
        int i = R.id.content_tv;
        TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
        if (contentTv != null) {
            // This cast runs once content_tv is found, before the other two lookups. A root that
            // is not a FrameLayout therefore fails here with ClassCastException rather than with
            // the missing-view message.
            FrameLayout rootFrame = (FrameLayout) rootView;
            i = R.id.negative_tv;
            TextView negativeTv = (TextView) rootView.findViewById(R.id.negative_tv);
            if (negativeTv != null) {
                i = R.id.positive_tv;
                TextView positiveTv = (TextView) rootView.findViewById(R.id.positive_tv);
                if (positiveTv != null) {
                    // rootFrame is passed as both rootView and frameLayout.
                    return new DialogLogoutBinding(rootFrame, contentTv, rootFrame, negativeTv, positiveTv);
                }
            }
        }
        // The resource name of the last ID tried goes into the exception text.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

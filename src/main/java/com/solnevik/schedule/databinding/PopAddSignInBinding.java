/*
 * Binds the pop_add_sign_in layout, a ConstraintLayout root with two text views separated by a
 * divider, to typed fields. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and always finish in bind. bind finds each required child by id and throws
 * NullPointerException naming the first id it cannot find. The resulting object only exposes
 * views; it keeps no other state.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class PopAddSignInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView customSignInTv;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView officalSignInTv;

    private PopAddSignInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView customSignInTv,
                                @NonNull View divider, @NonNull TextView officalSignInTv) {
        this.rootView = rootView;
        this.customSignInTv = customSignInTv;
        this.divider = divider;
        this.officalSignInTv = officalSignInTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopAddSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAddSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent supplies layout params for the root but is not attached here; when
        // attachToParent is true, addView does the attaching, so parent cannot be null in that
        // case.
        View root = inflater.inflate(R.layout.pop_add_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAddSignInBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The block is left early on the first null lookup. For example, a missing divider leaves
        // id at R.id.divider, and officalSignInTv is never looked up.
        missingId: {
            id = R.id.customSignInTv;
            TextView customSignInTv = rootView.findViewById(id);
            if (customSignInTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.officalSignInTv;
            TextView officalSignInTv = rootView.findViewById(id);
            if (officalSignInTv == null) {
                break missingId;
            }

            // bind only succeeds on a ConstraintLayout root; any other root type fails this cast.
            return new PopAddSignInBinding((ConstraintLayout) rootView, customSignInTv, divider, officalSignInTv);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception text
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

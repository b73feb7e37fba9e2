/*
 * Binds the signature editing layout to three typed fields: an EditText, an ImageView and an
 * SToolbar. inflate builds R.layout.activity_update_sign and hands the new tree to bind, and bind
 * also works on a tree built elsewhere. bind checks et_sign, iv_clear and st_title in that order,
 * builds the binding only when all three are found, and otherwise throws a NullPointerException
 * naming the first id that was missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityUpdateSignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSign;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final SToolbar stTitle;

    /**
     * Only bind calls this constructor, after every lookup has returned a view, so all four stored
     * references are non-null.
     */
    private ActivityUpdateSignBinding(@NonNull ConstraintLayout rootView, @NonNull EditText signEditText,
            @NonNull ImageView ivClear, @NonNull SToolbar toolbar) {
        this.rootView = rootView;
        this.etSign = signEditText;
        this.ivClear = ivClear;
        this.stTitle = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not turned into layout params at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. attachToRoot is false so that
        // inflate returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_update_sign, parent, false);
        // Adding the view to parent requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateSignBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id always holds the id of the lookup in progress, so a break from any check lets the
        // throw name exactly the view that was not found. For example, a missing iv_clear stops
        // the block before st_title is ever looked up.
        missingId: {
            id = R.id.et_sign;
            EditText signEditText = rootView.findViewById(id);
            if (signEditText == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.st_title;
            SToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails at this cast with a
            // ClassCastException.
            return new ActivityUpdateSignBinding((ConstraintLayout) rootView, signEditText, ivClear,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

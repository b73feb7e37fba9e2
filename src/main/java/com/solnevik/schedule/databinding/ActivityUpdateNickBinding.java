/*
 * Binds the nickname editing layout to three typed fields: an EditText, an ImageView and an
 * SToolbar. inflate builds R.layout.activity_update_nick and passes the new tree to bind, or bind
 * can be called on a tree that already exists. bind looks up each id in turn and either builds the
 * binding through the private constructor or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ActivityUpdateNickBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etNick;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final SToolbar stTitle;

    /**
     * Reached only from bind once all three lookups have succeeded, so none of the stored fields
     * is ever null.
     */
    private ActivityUpdateNickBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nickEditText,
            @NonNull ImageView ivClear, @NonNull SToolbar toolbar) {
        this.rootView = rootView;
        this.etNick = nickEditText;
        this.ivClear = ivClear;
        this.stTitle = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateNickBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params. attachToRoot stays false so the
        // returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_update_nick, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateNickBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // For example, if only st_title is absent, the first two lookups succeed, the third breaks
        // out with id set to st_title, and that name appears in the message.
        missingId: {
            id = R.id.et_nick;
            EditText nickEditText = rootView.findViewById(id);
            if (nickEditText == null) {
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

            // A root that is not a ConstraintLayout fails at this cast with a ClassCastException.
            return new ActivityUpdateNickBinding((ConstraintLayout) rootView, nickEditText, ivClear,
                    toolbar);
        }
        // The int id is turned into its package:type/entry name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

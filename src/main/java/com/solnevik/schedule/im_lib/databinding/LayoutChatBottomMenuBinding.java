/*
 * Wraps the layout_chat_bottom_menu view tree, exposing only its root ConstraintLayout and no
 * child views. inflate builds the tree and passes it to bind, which checks only the root for null
 * before wrapping it.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.im_lib.R;

public final class LayoutChatBottomMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutChatBottomMenuBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that the inflater returns the menu root instead of
        // the parent.
        View root = inflater.inflate(R.layout.layout_chat_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatBottomMenuBinding bind(@NonNull View rootView) {
        // This is the only check here, since no child ids are looked up; a null root fails with a
        // NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutChatBottomMenuBinding((ConstraintLayout) rootView);
    }
}

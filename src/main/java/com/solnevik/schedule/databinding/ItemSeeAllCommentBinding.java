/*
 * Wraps the item_see_all_comment layout, a LinearLayout with no child views bound by ID. The
 * inflate overloads create the view and pass it to bind. bind checks only that the view is
 * non-null and is a LinearLayout, then stores it as both rootView and layout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class ItemSeeAllCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final LinearLayout rootView;

    private ItemSeeAllCommentBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.layout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSeeAllCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSeeAllCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_see_all_comment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSeeAllCommentBinding bind(@NonNull View view) {
        // With no child lookups there is no missing-view error; a null view fails here with a
        // NullPointerException carrying the message rootView, and a view that is not a
        // LinearLayout fails on the cast below.
        Objects.requireNonNull(view, "rootView");
        LinearLayout linearLayout = (LinearLayout) view;
        return new ItemSeeAllCommentBinding(linearLayout, linearLayout);
    }
}

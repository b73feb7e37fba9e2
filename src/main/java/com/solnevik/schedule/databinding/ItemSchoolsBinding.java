/*
 * Holds typed references to the views of the item_schools layout, a LinearLayout root with a
 * name_tv TextView inside it. Callers either use an inflate overload, which inflates the layout
 * and hands the new view to bind, or call bind directly on a view inflated elsewhere; bind looks
 * up the child and builds the holder.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSchoolsBinding implements ViewBinding {
    @NonNull
    public final TextView nameTv;
    /**
     * Refers to the same LinearLayout object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final LinearLayout rootView;

    private ItemSchoolsBinding(@NonNull LinearLayout linearLayout, @NonNull TextView name_tv, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.nameTv = name_tv;
        this.layout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSchoolsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSchoolsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching the view; the parent only supplies
        // layout parameters, and attachment happens through addView below when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_schools, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSchoolsBinding bind(@NonNull View view) {
        TextView textView = (TextView) view.findViewById(R.id.name_tv);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new ItemSchoolsBinding(linearLayout, textView, linearLayout);
        }
        // Reached when name_tv is absent; the exception message carries the full resource name of
        // that ID.
        String resourceName = view.getResources().getResourceName(R.id.name_tv);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

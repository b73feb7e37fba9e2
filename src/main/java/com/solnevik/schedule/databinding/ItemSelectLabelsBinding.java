/*
 * Binds item_select_labels, a LinearLayout root with a RecyclerView called labels and a TextView
 * called titleTv. The inflate overloads create the view and pass it to bind, which looks up both
 * children and builds the holder, throwing when either is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSelectLabelsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView labels;
    @NonNull
    public final TextView titleTv;
    @NonNull
    private final LinearLayout rootView;

    private ItemSelectLabelsBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.labels = recyclerView;
        this.titleTv = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSelectLabelsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSelectLabelsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The third argument stays false even when z is true, so the view is attached once, by
        // addView, rather than by the inflater and then again.
        View inflate = layoutInflater.inflate(R.layout.item_select_labels, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSelectLabelsBinding bind(@NonNull View view) {
        // labels is looked up first, and titleTv only once labels is found; i holds whichever ID
        // failed, and getResourceName turns it into the name used in the message.
        int i = R.id.labels;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.labels);
        if (recyclerView != null) {
            i = R.id.titleTv;
            TextView textView = (TextView) view.findViewById(R.id.titleTv);
            if (textView != null) {
                // The root is cast here, after both lookups, so a wrong root type surfaces as
                // ClassCastException only when both children exist.
                return new ItemSelectLabelsBinding((LinearLayout) view, recyclerView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

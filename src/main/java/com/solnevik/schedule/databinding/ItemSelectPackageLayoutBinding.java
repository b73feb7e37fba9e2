/*
 * Binds item_select_package_layout: a ConstraintLayout root with two TextViews and an ImageView.
 * The inflate overloads create the view and pass it to bind, which finds the children by ID and
 * builds the holder. The layout field and getRoot refer to the same root object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSelectPackageLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView cardNumberTv;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView packageNameTv;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two ConstraintLayout parameters receive the same object from bind; textView is
     * cardNumberTv and textView2 is packageNameTv, told apart only by position.
     */
    private ItemSelectPackageLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.cardNumberTv = textView;
        this.layout = constraintLayout2;
        this.packageNameTv = textView2;
        this.selectImage = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSelectPackageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSelectPackageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_select_package_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSelectPackageLayoutBinding bind(@NonNull View view) {
        // The lookups run cardNumberTv, packageNameTv, selectImage, with i advanced before each,
        // so the message names the first one that is missing.
        int i = R.id.cardNumberTv;
        TextView textView = (TextView) view.findViewById(R.id.cardNumberTv);
        if (textView != null) {
            // The root cast comes after the first lookup, so a missing cardNumberTv is reported as
            // a missing view even when the root is not a ConstraintLayout; once cardNumberTv is
            // found, a wrong root type throws ClassCastException before packageNameTv is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.packageNameTv;
            TextView textView2 = (TextView) view.findViewById(R.id.packageNameTv);
            if (textView2 != null) {
                i = R.id.selectImage;
                ImageView imageView = (ImageView) view.findViewById(R.id.selectImage);
                if (imageView != null) {
                    return new ItemSelectPackageLayoutBinding(constraintLayout, textView, constraintLayout, textView2, imageView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

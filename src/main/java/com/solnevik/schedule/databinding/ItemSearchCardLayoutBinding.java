/*
 * Binds the item_search_card_layout layout: a ConstraintLayout root with two ImageViews, a plain
 * View with ID line, two HighLightTextViews and one TextView. inflate produces the view from the
 * layout resource, attaches it to the parent only when z is true, and hands it to bind. bind
 * resolves the six children in a fixed order and fails on the first one that is absent. The fields
 * are final and set only in the private constructor, so they stay fixed for the holder's lifetime.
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
import com.solnevik.schedule.widgets.anki.HighLightTextView;

public final class ItemSearchCardLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView ivBackPic;
    @NonNull
    public final ImageView ivFrontPic;
    /**
     * Typed as a plain View because bind applies no cast for this ID, so any view class works
     * there.
     */
    @NonNull
    public final View line;
    @NonNull
    public final HighLightTextView tvCardBack;
    @NonNull
    public final TextView tvCardDes;
    @NonNull
    public final HighLightTextView tvCardFront;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same-typed parameters are told apart only by position: imageView is ivBackPic,
     * imageView2 is ivFrontPic, highLightTextView is tvCardBack and highLightTextView2 is
     * tvCardFront, so swapped arguments in bind would cross front and back without any error.
     */
    private ItemSearchCardLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view, @NonNull HighLightTextView highLightTextView, @NonNull TextView textView, @NonNull HighLightTextView highLightTextView2) {
        this.rootView = constraintLayout;
        this.ivBackPic = imageView;
        this.ivFrontPic = imageView2;
        this.line = view;
        this.tvCardBack = highLightTextView;
        this.tvCardDes = textView;
        this.tvCardFront = highLightTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSearchCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_search_card_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSearchCardLayoutBinding bind(@NonNull View view) {
        // The lookups run ivBackPic, ivFrontPic, line, tvCardBack, tvCardDes, tvCardFront, and i
        // is reassigned before each; if ivBackPic and ivFrontPic are found but line is missing, i
        // holds R.id.line when control falls through to the throw.
        int i = R.id.ivBackPic;
        ImageView imageView = (ImageView) view.findViewById(R.id.ivBackPic);
        if (imageView != null) {
            i = R.id.ivFrontPic;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.ivFrontPic);
            if (imageView2 != null) {
                i = R.id.line;
                View findViewById = view.findViewById(R.id.line);
                if (findViewById != null) {
                    i = R.id.tvCardBack;
                    HighLightTextView highLightTextView = (HighLightTextView) view.findViewById(R.id.tvCardBack);
                    if (highLightTextView != null) {
                        i = R.id.tvCardDes;
                        TextView textView = (TextView) view.findViewById(R.id.tvCardDes);
                        if (textView != null) {
                            i = R.id.tvCardFront;
                            HighLightTextView highLightTextView2 = (HighLightTextView) view.findViewById(R.id.tvCardFront);
                            if (highLightTextView2 != null) {
                                return new ItemSearchCardLayoutBinding((ConstraintLayout) view, imageView, imageView2, findViewById, highLightTextView, textView, highLightTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the six failed checks; getResourceName turns the int ID back into
        // its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

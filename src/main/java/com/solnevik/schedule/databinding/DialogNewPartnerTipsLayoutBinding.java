/*
 * Gives typed access to the views of the dialog_new_partner_tips_layout layout. The two inflate
 * overloads create the tree and pass its root to bind. bind resolves five children by ID, in
 * order, before it builds the binding. Any absent child aborts with a NullPointerException that
 * names it. The root FrameLayout is exposed as rootFrame and also returned by getRoot, both being
 * the same instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogNewPartnerTipsLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MediumBoldTextView descTv;
    @NonNull
    public final ImageView image;
    /**
     * Identical to rootFrame; only getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final Button startBtn;
    @NonNull
    public final MediumBoldTextView titleTv;

    /**
     * rootFrame arrives as a separate argument, but bind always passes the cast root for both it
     * and rootView.
     */
    private DialogNewPartnerTipsLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull MediumBoldTextView descTv, @NonNull ImageView image, @NonNull FrameLayout rootFrame, @NonNull Button startBtn, @NonNull MediumBoldTextView titleTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.descTv = descTv;
        this.image = image;
        this.rootFrame = rootFrame;
        this.startBtn = startBtn;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNewPartnerTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no parent-derived layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewPartnerTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the inflater only uses parent for layout params. A null parent
        // combined with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_new_partner_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewPartnerTipsLayoutBinding bind(@NonNull View rootView) {
        // i follows each lookup, so on failure it holds the first missing ID. For example, with
        // contentLayout, descTv and image present but startBtn absent, the message names
        // R.id.startBtn and titleTv is never searched.
        int i = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(R.id.contentLayout);
        if (contentLayout != null) {
            i = R.id.descTv;
            MediumBoldTextView descTv = (MediumBoldTextView) rootView.findViewById(R.id.descTv);
            if (descTv != null) {
                i = R.id.image;
                ImageView image = (ImageView) rootView.findViewById(R.id.image);
                if (image != null) {
                    // The cast happens after image is found but before startBtn. A root of another
                    // type throws ClassCastException at this point.
                    FrameLayout rootFrame = (FrameLayout) rootView;
                    i = R.id.startBtn;
                    Button startBtn = (Button) rootView.findViewById(R.id.startBtn);
                    if (startBtn != null) {
                        i = R.id.titleTv;
                        MediumBoldTextView titleTv = (MediumBoldTextView) rootView.findViewById(R.id.titleTv);
                        if (titleTv != null) {
                            return new DialogNewPartnerTipsLayoutBinding((FrameLayout) rootView, contentLayout, descTv, image, rootFrame, startBtn, titleTv);
                        }
                    }
                }
            }
        }
        // The missing ID is turned into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

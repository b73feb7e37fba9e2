/*
 * Holds direct references to the views of the dialog_load_preview_package_layout layout, so
 * callers never look them up again. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by ID and only then calls the private constructor,
 * so a binding never exists with a missing view. The root FrameLayout is kept twice: as the
 * private rootView returned by getRoot and as the public rootFrame.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.anki.ProgressView;

public final class DialogLoadPreviewPackageLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView dotTv;
    @NonNull
    public final ProgressView progress;
    @NonNull
    public final TextView rateTv;
    /**
     * Same object as rootFrame; it stays private and is reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootFrame;

    private DialogLoadPreviewPackageLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView descTv, @NonNull TextView dotTv, @NonNull ProgressView progress, @NonNull TextView rateTv, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.descTv = descTv;
        this.dotTv = dotTv;
        this.progress = progress;
        this.rateTv = rateTv;
        this.rootFrame = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLoadPreviewPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-based layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadPreviewPackageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build matching layout
        // params from it; attaching is then done by hand. If attachToParent is true while parent
        // is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_load_preview_package_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadPreviewPackageLayoutBinding bind(@NonNull View rootView) {
        // i always holds the ID being checked, so when a lookup returns null the nested ifs fall
        // through with i naming the first missing view. For example, if contentLayout and descTv
        // are found but dotTv is not, the message names R.id.dotTv.
        int i = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(R.id.contentLayout);
        if (contentLayout != null) {
            i = R.id.descTv;
            TextView descTv = (TextView) rootView.findViewById(R.id.descTv);
            if (descTv != null) {
                i = R.id.dotTv;
                TextView dotTv = (TextView) rootView.findViewById(R.id.dotTv);
                if (dotTv != null) {
                    i = R.id.progress;
                    ProgressView progress = (ProgressView) rootView.findViewById(R.id.progress);
                    if (progress != null) {
                        i = R.id.rateTv;
                        TextView rateTv = (TextView) rootView.findViewById(R.id.rateTv);
                        if (rateTv != null) {
                            // rootView must itself be a FrameLayout; otherwise this cast throws
                            // ClassCastException even though every child was found.
                            FrameLayout rootFrame = (FrameLayout) rootView;
                            return new DialogLoadPreviewPackageLayoutBinding((FrameLayout) rootView, contentLayout, descTv, dotTv, progress, rateTv, rootFrame);
                        }
                    }
                }
            }
        }
        // getResourceName gives the ID in package:type/entry form, so the message shows a readable
        // name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

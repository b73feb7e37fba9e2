/*
 * Binds the dialog_note_list layout: a ConstraintLayout root and eight required children, three of
 * them kept as plain View. inflate makes the tree and defers to bind. bind resolves every child by
 * ID before it constructs the binding, so the public fields are never null. The root serves as
 * both the private rootView for getRoot and the public rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogNoteListBinding implements ViewBinding {
    /**
     * Typed as plain View, so no cast is applied and any widget type with this ID is accepted.
     */
    @NonNull
    public final View addNewNoteView;
    @NonNull
    public final View bgView;
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView emptyImg;
    @NonNull
    public final RecyclerView list;
    /**
     * Same instance as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView titleImage;
    /**
     * Like addNewNoteView and bgView, it is stored without a cast.
     */
    @NonNull
    public final View viewBg;

    /**
     * The argument order follows bind: rootLayout comes after list and before titleImage.
     */
    private DialogNoteListBinding(@NonNull ConstraintLayout rootView, @NonNull View addNewNoteView, @NonNull View bgView, @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout, @NonNull ImageView emptyImg, @NonNull RecyclerView list, @NonNull ConstraintLayout rootLayout, @NonNull ImageView titleImage, @NonNull View viewBg) {
        this.rootView = rootView;
        this.addNewNoteView = addNewNoteView;
        this.bgView = bgView;
        this.closeImg = closeImg;
        this.contentLayout = contentLayout;
        this.emptyImg = emptyImg;
        this.list = list;
        this.rootLayout = rootLayout;
        this.titleImage = titleImage;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNoteListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; attachToParent set to true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_note_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoteListBinding bind(@NonNull View rootView) {
        // i is set before each lookup, so at the throw it names the first view not found. For
        // example, if addNewNoteView, bgView and closeImg exist but contentLayout does not, the
        // exception names R.id.contentLayout.
        int i = R.id.addNewNoteView;
        // findViewById already returns View, so the plain View lookups here and below need no cast
        // and can fail only by being null.
        View addNewNoteView = rootView.findViewById(R.id.addNewNoteView);
        if (addNewNoteView != null) {
            i = R.id.bgView;
            View bgView = rootView.findViewById(R.id.bgView);
            if (bgView != null) {
                i = R.id.closeImg;
                ImageView closeImg = (ImageView) rootView.findViewById(R.id.closeImg);
                if (closeImg != null) {
                    i = R.id.contentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(R.id.contentLayout);
                    if (contentLayout != null) {
                        i = R.id.emptyImg;
                        ImageView emptyImg = (ImageView) rootView.findViewById(R.id.emptyImg);
                        if (emptyImg != null) {
                            i = R.id.list;
                            RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
                            if (list != null) {
                                // The root is cast once list is found, before titleImage and
                                // viewBg are looked up. A non-ConstraintLayout root throws
                                // ClassCastException here.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                i = R.id.titleImage;
                                ImageView titleImage = (ImageView) rootView.findViewById(R.id.titleImage);
                                if (titleImage != null) {
                                    i = R.id.viewBg;
                                    View viewBg = rootView.findViewById(R.id.viewBg);
                                    if (viewBg != null) {
                                        // The second cast of rootView gives the same object
                                        // already held in rootLayout.
                                        return new DialogNoteListBinding((ConstraintLayout) rootView, addNewNoteView, bgView, closeImg, contentLayout, emptyImg, list, rootLayout, titleImage, viewBg);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception text carries the package:type/entry name of the missing ID.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_go_school_info layout, a ConstraintLayout root with a content container, a
 * guideline view, a close icon and two text views, to public final fields. Both inflate overloads
 * create the layout and delegate to bind. Bind resolves five required children by ID and throws on
 * the first one it cannot find.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogGoSchoolInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dialogContent;

    /**
     * Declared as plain View, so callers need a cast to use any subtype-specific methods.
     */
    @NonNull
    public final View guideline;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Typed as the app's MediumBoldTextView. If the view with this ID in the layout is of another
     * type, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MediumBoldTextView goInputTv;

    @NonNull
    public final TextView guideTipsTv;

    private DialogGoSchoolInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout dialogContent,
        @NonNull View guideline,
        @NonNull ImageView closeIcon,
        @NonNull MediumBoldTextView goInputTv,
        @NonNull TextView guideTipsTv
    ) {
        this.rootView = rootView;
        this.dialogContent = dialogContent;
        this.guideline = guideline;
        this.closeIcon = closeIcon;
        this.goInputTv = goInputTv;
        this.guideTipsTv = guideTipsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoSchoolInfoBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params here. Attaching happens through addView, so the
        // method always returns the inflated root and never the parent. A null parent with
        // attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_go_school_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoSchoolInfoBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block with id set to that lookup's ID. The
        // code after the block uses id to name the missing view.
        missingId: {
            id = R.id.dialog_content;
            ConstraintLayout dialogContent = rootView.findViewById(id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.guideline;
            View guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_go_input;
            MediumBoldTextView goInputTv = rootView.findViewById(id);
            if (goInputTv == null) {
                break missingId;
            }

            id = R.id.tv_guide_tips;
            TextView guideTipsTv = rootView.findViewById(id);
            if (guideTipsTv == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException only when no child is
            // missing.
            return new DialogGoSchoolInfoBinding((ConstraintLayout) rootView, dialogContent,
                guideline, closeIcon, goInputTv, guideTipsTv);
        }
        // Reached only through a break, so id is always the ID of the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

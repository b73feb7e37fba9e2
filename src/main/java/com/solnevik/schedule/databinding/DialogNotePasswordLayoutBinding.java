/*
 * Gives typed access to the views of the dialog_note_password_layout layout, whose root is a
 * ConstraintLayout. The two inflate overloads create the tree and call bind. bind finds eight
 * required children by ID in order and throws on the first one absent. When all are present, it
 * passes them to the private constructor together with the root, which fills both rootView and
 * rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogNotePasswordLayoutBinding implements ViewBinding {
    /**
     * Kept as plain View, so any view type with this ID is accepted without a cast.
     */
    @NonNull
    public final View closeDialog;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView forgetPasswordTv;
    /**
     * Declared as RecyclerView, so the view with ID numberList must be a RecyclerView or a
     * subclass.
     */
    @NonNull
    public final RecyclerView numberList;
    /**
     * Same object as rootLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Declared as LinearLayout, so the layout must give passwordContainer that type or a subclass,
     * or the cast in bind fails.
     */
    @NonNull
    public final LinearLayout passwordContainer;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final TextView titleTv;

    /**
     * The parameter order differs from the field order: passwordContainer comes before rootLayout
     * here, and bind passes arguments in this order.
     */
    private DialogNotePasswordLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View closeDialog, @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView forgetPasswordTv, @NonNull RecyclerView numberList, @NonNull LinearLayout passwordContainer, @NonNull ConstraintLayout rootLayout, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeDialog = closeDialog;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.forgetPasswordTv = forgetPasswordTv;
        this.numberList = numberList;
        this.passwordContainer = passwordContainer;
        this.rootLayout = rootLayout;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater only uses parent for layout params; the manual
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_note_password_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotePasswordLayoutBinding bind(@NonNull View rootView) {
        // i moves to each ID just before its lookup, so a failed lookup leaves it naming that
        // view. If everything up to numberList resolves but passwordContainer is absent, the
        // message names R.id.passwordContainer.
        int i = R.id.closeDialog;
        View closeDialog = rootView.findViewById(R.id.closeDialog);
        if (closeDialog != null) {
            i = R.id.closeImage;
            ImageView closeImage = (ImageView) rootView.findViewById(R.id.closeImage);
            if (closeImage != null) {
                i = R.id.contentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(R.id.contentLayout);
                if (contentLayout != null) {
                    i = R.id.forgetPasswordTv;
                    TextView forgetPasswordTv = (TextView) rootView.findViewById(R.id.forgetPasswordTv);
                    if (forgetPasswordTv != null) {
                        i = R.id.numberList;
                        RecyclerView numberList = (RecyclerView) rootView.findViewById(R.id.numberList);
                        if (numberList != null) {
                            i = R.id.passwordContainer;
                            LinearLayout passwordContainer = (LinearLayout) rootView.findViewById(R.id.passwordContainer);
                            if (passwordContainer != null) {
                                // This cast runs after passwordContainer is found and before
                                // tipsTv is looked up. A non-ConstraintLayout root throws
                                // ClassCastException here, so the last two lookups never happen.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                i = R.id.tipsTv;
                                TextView tipsTv = (TextView) rootView.findViewById(R.id.tipsTv);
                                if (tipsTv != null) {
                                    i = R.id.titleTv;
                                    TextView titleTv = (TextView) rootView.findViewById(R.id.titleTv);
                                    if (titleTv != null) {
                                        // rootView is cast again and passed first; it is the same
                                        // instance as rootLayout.
                                        return new DialogNotePasswordLayoutBinding((ConstraintLayout) rootView, closeDialog, closeImage, contentLayout, forgetPasswordTv, numberList, passwordContainer, rootLayout, tipsTv, titleTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent ID appears in the message; later lookups are never attempted.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

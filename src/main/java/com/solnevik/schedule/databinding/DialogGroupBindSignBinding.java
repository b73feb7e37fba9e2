/*
 * Binds the dialog_group_bind_sign layout, a ConstraintLayout root with close, lock and title
 * images, a confirm button, an EditText, a RecyclerView and two container layouts, to public final
 * fields. Both inflate overloads inflate the layout and pass the root to bind. Bind looks up each
 * child in a fixed order, casts the root and builds the binding. If any child is absent, bind
 * throws instead of returning a partly filled binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogGroupBindSignBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText inputEdt;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final RecyclerView list;

    /**
     * Filled from the layout ID lock, not from an ID matching the field name.
     */
    @NonNull
    public final ImageView lockImg;

    /**
     * Refers to the same object as the private rootView returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView titleImg;

    private DialogGroupBindSignBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView closeImg,
        @NonNull Button confirmBtn,
        @NonNull LinearLayout contentLayout,
        @NonNull EditText inputEdt,
        @NonNull ConstraintLayout inputLayout,
        @NonNull RecyclerView list,
        @NonNull ImageView lockImg,
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView titleImg
    ) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.confirmBtn = confirmBtn;
        this.contentLayout = contentLayout;
        this.inputEdt = inputEdt;
        this.inputLayout = inputLayout;
        this.list = list;
        this.lockImg = lockImg;
        this.rootLayout = rootLayout;
        this.titleImg = titleImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupBindSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupBindSignBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates without attaching so the result is the layout's own root, then attaches
        // manually if asked. attachToParent true with a null parent throws a NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.dialog_group_bind_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupBindSignBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it names the view that was
        // not found. For example, if the first four children exist but inputLayout does not, the
        // exception text carries the resource name of R.id.inputLayout.
        missingId: {
            id = R.id.closeImg;
            ImageView closeImg = rootView.findViewById(id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            Button confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.inputEdt;
            // The EditText is referenced directly, so callers read and set its text through this
            // field.
            EditText inputEdt = rootView.findViewById(id);
            if (inputEdt == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            ConstraintLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lockImg = rootView.findViewById(id);
            if (lockImg == null) {
                break missingId;
            }

            // The cast sits between the lock and titleImg lookups. A root that is not a
            // ConstraintLayout throws ClassCastException before titleImg is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.titleImg;
            ImageView titleImg = rootView.findViewById(id);
            if (titleImg == null) {
                break missingId;
            }

            // rootView and rootLayout passed here are the same object.
            return new DialogGroupBindSignBinding((ConstraintLayout) rootView, closeImg, confirmBtn,
                contentLayout, inputEdt, inputLayout, list, lockImg, rootLayout, titleImg);
        }
        // Converts the failing numeric ID to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

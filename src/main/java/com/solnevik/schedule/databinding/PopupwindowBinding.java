/*
 * Binds the popupwindow layout, whose root is a LinearLayout. bind performs no child lookups. Both
 * rootView and layout refer to the root cast to LinearLayout, so bind can fail only on a null view
 * or a root of another type.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class PopupwindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    private PopupwindowBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // As in the other bindings, the parent only provides layout params here, and addView needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowBinding bind(@NonNull View rootView) {
        // A null view is rejected here with the message rootView; without this check, the cast
        // below would accept null and the binding would hold null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // layout is the same object as the root, so it works as an alias that getRoot() also
        // returns.
        LinearLayout layout = (LinearLayout) rootView;

        return new PopupwindowBinding((LinearLayout) rootView, layout);
    }
}

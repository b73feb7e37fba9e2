/*
 * Binds item_setting_center: a ConstraintLayout root with a SwitchButton and two TextViews. The
 * inflate overloads inflate the layout, attach it to the parent only when z is true and pass it to
 * bind. bind checks the root type, looks up the children and builds the holder. The layout field
 * and getRoot return the same root object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ItemSettingCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final SwitchButton switcher;
    @NonNull
    public final TextView tvItem;
    @NonNull
    public final TextView tvSubItem;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * constraintLayout and constraintLayout2 receive the same root from bind; textView is tvItem
     * and textView2 is tvSubItem, told apart only by position.
     */
    private ItemSettingCenterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull SwitchButton switchButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.switcher = switchButton;
        this.tvItem = textView;
        this.tvSubItem = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSettingCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSettingCenterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned view is the layout's own root, which bind needs
        // for its ConstraintLayout cast; when a parent is given, its layout parameters are still
        // applied.
        View inflate = layoutInflater.inflate(R.layout.item_setting_center, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSettingCenterBinding bind(@NonNull View view) {
        // The cast runs first, so a root of the wrong type fails with ClassCastException before
        // any child lookup.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.switcher;
        // switcher must be the SwitchButton in com.solnevik.schedule.widgets.switcher; any other
        // type throws ClassCastException.
        SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.switcher);
        if (switchButton != null) {
            // Reached only after switcher is found; i now names tvItem and then tvSubItem, so the
            // message reports the first of the two that is absent.
            i = R.id.tvItem;
            TextView textView = (TextView) view.findViewById(R.id.tvItem);
            if (textView != null) {
                i = R.id.tvSubItem;
                TextView textView2 = (TextView) view.findViewById(R.id.tvSubItem);
                if (textView2 != null) {
                    return new ItemSettingCenterBinding(constraintLayout, constraintLayout, switchButton, textView, textView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

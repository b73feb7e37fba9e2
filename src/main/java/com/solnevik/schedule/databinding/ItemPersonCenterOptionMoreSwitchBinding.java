/*
 * Binds item_person_center_option_more_switch, a RelativeLayout root with four required children:
 * content_tv, image_flag, switcher and v_switch. Callers either inflate it or pass an existing
 * tree to bind. bind finds each child in that order and throws NullPointerException naming the
 * first one that is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ItemPersonCenterOptionMoreSwitchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MediumBoldTextView contentTv;

    @NonNull
    public final ImageView imageFlag;

    @NonNull
    public final SwitchButton switcher;

    /**
     * Held as a plain View, so a view of any type under v_switch satisfies bind.
     */
    @NonNull
    public final View vSwitch;

    /**
     * Reached only from bind, once all four views are non-null.
     */
    private ItemPersonCenterOptionMoreSwitchBinding(@NonNull RelativeLayout rootView,
            @NonNull MediumBoldTextView contentTv, @NonNull ImageView imageFlag,
            @NonNull SwitchButton switcher, @NonNull View vSwitch) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.imageFlag = imageFlag;
        this.switcher = switcher;
        this.vSwitch = vSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterOptionMoreSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root that has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonCenterOptionMoreSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that container
        // without adding the root to it. addView below attaches only if attachToParent is true,
        // and in that case parent must not be null.
        View root = inflater.inflate(R.layout.item_person_center_option_more_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterOptionMoreSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_tv;
            MediumBoldTextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.image_flag;
            ImageView imageFlag = rootView.findViewById(id);
            if (imageFlag == null) {
                break missingId;
            }

            // findViewById returns null when neither the root nor any view under it has this ID,
            // and the break then leaves id at R.id.switcher.
            id = R.id.switcher;
            SwitchButton switcher = rootView.findViewById(id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.v_switch;
            View vSwitch = rootView.findViewById(id);
            if (vSwitch == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast.
            return new ItemPersonCenterOptionMoreSwitchBinding((RelativeLayout) rootView, contentTv,
                    imageFlag, switcher, vSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message ends with the resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

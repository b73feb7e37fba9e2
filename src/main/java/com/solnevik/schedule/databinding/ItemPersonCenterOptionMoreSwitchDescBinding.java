/*
 * Binds item_person_center_option_more_switch_desc with the same four required child IDs and field
 * types as the plain switch item binding, but its root must be a LinearLayout rather than a
 * RelativeLayout. Inflation goes through inflate into bind. bind checks content_tv, image_flag,
 * switcher and v_switch in that order and stops at the first one missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ItemPersonCenterOptionMoreSwitchDescBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MediumBoldTextView contentTv;

    @NonNull
    public final ImageView imageFlag;

    @NonNull
    public final SwitchButton switcher;

    @NonNull
    public final View vSwitch;

    private ItemPersonCenterOptionMoreSwitchDescBinding(@NonNull LinearLayout rootView,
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonCenterOptionMoreSwitchDescBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Follows the same contract as the one-argument overload and can also attach the root;
     * attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static ItemPersonCenterOptionMoreSwitchDescBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so layout params come from parent while the add itself
        // happens only below.
        View root = inflater.inflate(R.layout.item_person_center_option_more_switch_desc, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonCenterOptionMoreSwitchDescBinding bind(@NonNull View rootView) {
        int id;
        // Serves as the break target for any failed lookup; code after the block runs only on
        // failure.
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

            // A root that is not a LinearLayout throws ClassCastException here, even if all four
            // children were found.
            return new ItemPersonCenterOptionMoreSwitchDescBinding((LinearLayout) rootView,
                    contentTv, imageFlag, switcher, vSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Names only the first absent view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates room_layout_menu directly into a parent supplied by the caller, then binds twelve views
 * found beneath that parent. The binding's root is the parent itself, not a view created from the
 * layout, so it is typed as plain View. There is only one inflate overload, and it requires a
 * parent. bind can also be called on any view that already holds these children. It checks them by
 * id in field order and throws with the name of the first one it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class RoomLayoutMenuBinding implements ViewBinding {
    /**
     * This field holds whatever view bind was called on; after inflate it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView cancelImage;

    @NonNull
    public final TextView coinTv;

    @NonNull
    public final TextView diamondTv;

    @NonNull
    public final ImageView dressImage;

    /**
     * guideBase is a Space and has no drawing of its own, so only its position and size are useful
     * to callers.
     */
    @NonNull
    public final Space guideBase;

    /**
     * menuGroup and sureAndCancelGroup are ConstraintLayout Group helpers rather than containers,
     * so they are found by id like the other views.
     */
    @NonNull
    public final Group menuGroup;

    @NonNull
    public final ImageView optionImage;

    @NonNull
    public final Group sureAndCancelGroup;

    @NonNull
    public final ImageView sureImage;

    @NonNull
    public final View unReadView;

    @NonNull
    public final ImageView zoomStoreImage;

    private RoomLayoutMenuBinding(@NonNull View rootView, @NonNull ImageView backImage,
                                  @NonNull ImageView cancelImage, @NonNull TextView coinTv,
                                  @NonNull TextView diamondTv, @NonNull ImageView dressImage,
                                  @NonNull Space guideBase, @NonNull Group menuGroup,
                                  @NonNull ImageView optionImage, @NonNull Group sureAndCancelGroup,
                                  @NonNull ImageView sureImage, @NonNull View unReadView,
                                  @NonNull ImageView zoomStoreImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.cancelImage = cancelImage;
        this.coinTv = coinTv;
        this.diamondTv = diamondTv;
        this.dressImage = dressImage;
        this.guideBase = guideBase;
        this.menuGroup = menuGroup;
        this.optionImage = optionImage;
        this.sureAndCancelGroup = sureAndCancelGroup;
        this.sureImage = sureImage;
        this.unReadView = unReadView;
        this.zoomStoreImage = zoomStoreImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No detached form exists: the views from this layout are only ever added into an existing
     * parent.
     */
    @NonNull
    public static RoomLayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        // The parent is checked explicitly because inflate and bind both depend on it, and a null
        // one would otherwise fail later with no clear message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so the bind call below searches the parent's whole tree. Ids must therefore be
        // unique within that parent for each lookup to find the view from this layout.
        inflater.inflate(R.layout.room_layout_menu, parent);
        return bind(parent);
    }

    @NonNull
    public static RoomLayoutMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Twelve lookups run in order. For example, if guideBase is missing, the five views before
        // it are found, id is left at R.id.guideBase, and the last six are never searched.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.cancelImage;
            ImageView cancelImage = rootView.findViewById(id);
            if (cancelImage == null) {
                break missingId;
            }

            id = R.id.coinTv;
            TextView coinTv = rootView.findViewById(id);
            if (coinTv == null) {
                break missingId;
            }

            id = R.id.diamondTv;
            TextView diamondTv = rootView.findViewById(id);
            if (diamondTv == null) {
                break missingId;
            }

            id = R.id.dressImage;
            ImageView dressImage = rootView.findViewById(id);
            if (dressImage == null) {
                break missingId;
            }

            id = R.id.guideBase;
            Space guideBase = rootView.findViewById(id);
            if (guideBase == null) {
                break missingId;
            }

            id = R.id.menuGroup;
            Group menuGroup = rootView.findViewById(id);
            if (menuGroup == null) {
                break missingId;
            }

            id = R.id.optionImage;
            ImageView optionImage = rootView.findViewById(id);
            if (optionImage == null) {
                break missingId;
            }

            id = R.id.sureAndCancelGroup;
            Group sureAndCancelGroup = rootView.findViewById(id);
            if (sureAndCancelGroup == null) {
                break missingId;
            }

            id = R.id.sureImage;
            ImageView sureImage = rootView.findViewById(id);
            if (sureImage == null) {
                break missingId;
            }

            id = R.id.unReadView;
            View unReadView = rootView.findViewById(id);
            if (unReadView == null) {
                break missingId;
            }

            id = R.id.zoomStoreImage;
            ImageView zoomStoreImage = rootView.findViewById(id);
            if (zoomStoreImage == null) {
                break missingId;
            }

            // No cast is made here, so bind accepts a root of any View type.
            return new RoomLayoutMenuBinding(rootView, backImage, cancelImage, coinTv, diamondTv,
                    dressImage, guideBase, menuGroup, optionImage, sureAndCancelGroup, sureImage,
                    unReadView, zoomStoreImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

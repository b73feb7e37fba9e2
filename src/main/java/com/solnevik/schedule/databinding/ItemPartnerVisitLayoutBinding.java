/*
 * Wraps the item_partner_visit_layout layout so callers reach its ten child views through typed
 * final fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which looks up every required child by ID and builds the binding only when all
 * are found. bind can also be called directly on a tree inflated elsewhere. The root is kept
 * privately and returned by getRoot, and no field changes after construction.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SquareRoundImageView;

/**
 * Instances come only from bind because the constructor is private, so each field refers to a view
 * that was present in the tree when bind ran.
 */
public final class ItemPartnerVisitLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final TextView dayTv;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView findPartnerTv;

    @NonNull
    public final SquareRoundImageView headerImage;

    @NonNull
    public final MediumBoldTextView nameTv;

    @NonNull
    public final TextView partnerRateTv;

    @NonNull
    public final RecyclerView tagsList;

    @NonNull
    public final Space topSpace;

    /**
     * Stores the views that bind has already found and does no lookups or checks of its own.
     */
    private ItemPartnerVisitLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
            @NonNull Space bottomSpace, @NonNull TextView dayTv, @NonNull View divider,
            @NonNull TextView findPartnerTv, @NonNull SquareRoundImageView headerImage,
            @NonNull MediumBoldTextView nameTv, @NonNull TextView partnerRateTv,
            @NonNull RecyclerView tagsList, @NonNull Space topSpace) {
        this.rootView = rootView;
        this.bg = bg;
        this.bottomSpace = bottomSpace;
        this.dayTv = dayTv;
        this.divider = divider;
        this.findPartnerTv = findPartnerTv;
        this.headerImage = headerImage;
        this.nameTv = nameTv;
        this.partnerRateTv = partnerRateTv;
        this.tagsList = tagsList;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartnerVisitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartnerVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that container, while
        // false keeps it from attaching; attaching happens below only on request, and then parent
        // must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.item_partner_visit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPartnerVisitLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the ID that failed.
        missingId: {
            // id is assigned before each lookup so that it names the view being sought. If bg and
            // bottomSpace are found but dayTv is absent, the break leaves id equal to R.id.dayTv,
            // and later views such as divider are never checked.
            id = R.id.bg;
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.dayTv;
            TextView dayTv = rootView.findViewById(id);
            if (dayTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.findPartnerTv;
            TextView findPartnerTv = rootView.findViewById(id);
            if (findPartnerTv == null) {
                break missingId;
            }

            id = R.id.headerImage;
            SquareRoundImageView headerImage = rootView.findViewById(id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.nameTv;
            MediumBoldTextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.partnerRateTv;
            TextView partnerRateTv = rootView.findViewById(id);
            if (partnerRateTv == null) {
                break missingId;
            }

            id = R.id.tagsList;
            RecyclerView tagsList = rootView.findViewById(id);
            if (tagsList == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ItemPartnerVisitLayoutBinding((ConstraintLayout) rootView, bg, bottomSpace,
                    dayTv, divider, findPartnerTv, headerImage, nameTv, partnerRateTv, tagsList,
                    topSpace);
        }
        // Yields a name such as "com.solnevik.schedule:id/bg", which is appended to the message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break, so only the first missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

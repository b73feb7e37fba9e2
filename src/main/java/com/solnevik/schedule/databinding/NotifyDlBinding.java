/*
 * Holds typed references to the icon, progress bar and title views of the notify_dl layout, whose
 * root is a RelativeLayout. Both inflate overloads create the view tree and then hand it to bind.
 * bind looks up each child by id and builds the binding only once all three are found. If any
 * child is absent, bind throws with that child's resource name. Callers can also call bind
 * directly on a tree they already inflated from this layout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class NotifyDlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView nIcon;

    @NonNull
    public final ProgressBar nProgress;

    @NonNull
    public final TextView nTitle;

    private NotifyDlBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nIcon,
                            @NonNull ProgressBar nProgress, @NonNull TextView nTitle) {
        this.rootView = rootView;
        this.nIcon = nIcon;
        this.nProgress = nProgress;
        this.nTitle = nTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyDlBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached root, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyDlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params; attaching
        // happens separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.notify_dl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyDlBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run in field order. For example, if n_progress is absent, id still holds
        // R.id.n_progress at the break, so the message names n_progress and n_title is never
        // searched.
        missingId: {
            id = R.id.n_icon;
            ImageView nIcon = rootView.findViewById(id);
            if (nIcon == null) {
                break missingId;
            }

            id = R.id.n_progress;
            ProgressBar nProgress = rootView.findViewById(id);
            if (nProgress == null) {
                break missingId;
            }

            id = R.id.n_title;
            TextView nTitle = rootView.findViewById(id);
            if (nTitle == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            return new NotifyDlBinding((RelativeLayout) rootView, nIcon, nProgress, nTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the scene_quick_in layout, a RelativeLayout root with an image, a counter row, two texts
 * and one more view, to typed fields. The inflate overloads always end in bind. bind checks the
 * five required children by id in order and throws, naming the first one missing. The binding only
 * holds the found views and adds no behavior.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.scene.SceneImageView;

public final class SceneQuickInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * ivImg is typed as the app's SceneImageView, so the view inflated with id iv_img must be of
     * that type for the assignment from findViewById to hold at runtime.
     */
    @NonNull
    public final SceneImageView ivImg;

    @NonNull
    public final LinearLayout llNumber;

    /**
     * myCollectIv is typed as plain View, so callers have only View methods on it unless they cast
     * it.
     */
    @NonNull
    public final View myCollectIv;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvText;

    private SceneQuickInBinding(@NonNull RelativeLayout rootView, @NonNull SceneImageView ivImg,
                                @NonNull LinearLayout llNumber, @NonNull View myCollectIv,
                                @NonNull TextView tvNumber, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.llNumber = llNumber;
        this.myCollectIv = myCollectIv;
        this.tvNumber = tvNumber;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneQuickInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneQuickInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent provides layout params but is attached only through the separate addView, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.scene_quick_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneQuickInBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // For example, if tv_number is missing, the lookups of iv_img, ll_number and myCollectIv
        // succeed, id is left at R.id.tv_number, and tv_text is not searched.
        missingId: {
            id = R.id.iv_img;
            SceneImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_number;
            LinearLayout llNumber = rootView.findViewById(id);
            if (llNumber == null) {
                break missingId;
            }

            id = R.id.myCollectIv;
            View myCollectIv = rootView.findViewById(id);
            if (myCollectIv == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new SceneQuickInBinding((RelativeLayout) rootView, ivImg, llNumber, myCollectIv,
                    tvNumber, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

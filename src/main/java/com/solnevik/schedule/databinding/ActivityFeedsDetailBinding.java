/*
 * Holds direct references to the views of the activity_feeds_detail layout, so callers reach each
 * child through a final field instead of repeated lookups. An instance comes either from inflate,
 * which inflates the layout and then hands the root to bind, or from bind called directly on a
 * root that is already inflated. bind looks up thirteen child views in a fixed order and builds
 * the instance only when every one is found; otherwise it throws, naming the first missing ID. The
 * root view is stored twice, once privately for getRoot and once as rootContainer.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FeedsDetailAndCommentRecyclerView;

public final class ActivityFeedsDetailBinding implements ViewBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final ImageView btnSend;
    @NonNull
    public final EditText commentEdt;
    @NonNull
    public final FrameLayout cover;
    @NonNull
    public final View divider;
    /**
     * This is a nested binding built over the included header view, not a plain View, so its own
     * children are reached through it.
     */
    @NonNull
    public final ItemFeedTopBinding headerInclude;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final View inputDivider;
    @NonNull
    public final ConstraintLayout inputLayout;
    /**
     * This is returned by getRoot. bind passes the same reference for rootContainer, so the two
     * fields always hold one object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FeedsDetailAndCommentRecyclerView recy;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View topBg;

    /**
     * The constructor is private, so instances come only from bind after every lookup has
     * succeeded, which is why each field can be marked non-null. Several parameters share a type
     * (divider, inputDivider and topBg are View; inputLayout and rootContainer are
     * ConstraintLayout), so swapping arguments at the call site would still compile.
     */
    private ActivityFeedsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage, @NonNull Space bottomSpace, @NonNull ImageView btnSend, @NonNull EditText commentEdt, @NonNull FrameLayout cover, @NonNull View divider, @NonNull ItemFeedTopBinding headerInclude, @NonNull LinearLayout headerLayout, @NonNull View inputDivider, @NonNull ConstraintLayout inputLayout, @NonNull FeedsDetailAndCommentRecyclerView recy, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootContainer, @NonNull View topBg) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.bottomSpace = bottomSpace;
        this.btnSend = btnSend;
        this.commentEdt = commentEdt;
        this.cover = cover;
        this.divider = divider;
        this.headerInclude = headerInclude;
        this.headerLayout = headerLayout;
        this.inputDivider = inputDivider;
        this.inputLayout = inputLayout;
        this.recy = recy;
        this.refreshLayout = refreshLayout;
        this.rootContainer = rootContainer;
        this.topBg = topBg;
    }

    @NonNull
    public static ActivityFeedsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, and the
        // result is left unattached for the caller to place, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so it returns the inflated root rather than
        // the parent, while parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_feeds_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedsDetailBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up. When a lookup returns null, the nested ifs fall
        // through to the throw at the end, which reports that ID; if btnSend is missing, for
        // example, i is R.id.btnSend there.
        int i = R.id.backImage;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.backImage);
        if (imageView != null) {
            i = R.id.bottomSpace;
            Space space = (Space) rootView.findViewById(R.id.bottomSpace);
            if (space != null) {
                i = R.id.btnSend;
                ImageView sendImageView = (ImageView) rootView.findViewById(R.id.btnSend);
                if (sendImageView != null) {
                    i = R.id.commentEdt;
                    EditText editText = (EditText) rootView.findViewById(R.id.commentEdt);
                    if (editText != null) {
                        i = R.id.cover;
                        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.cover);
                        if (frameLayout != null) {
                            i = R.id.divider;
                            View dividerView = rootView.findViewById(R.id.divider);
                            if (dividerView != null) {
                                i = R.id.headerInclude;
                                View headerIncludeView = rootView.findViewById(R.id.headerInclude);
                                if (headerIncludeView != null) {
                                    // The header binding is built as soon as its view is found,
                                    // before the remaining lookups run.
                                    ItemFeedTopBinding headerIncludeBinding = ItemFeedTopBinding.bind(headerIncludeView);
                                    i = R.id.headerLayout;
                                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.headerLayout);
                                    if (linearLayout != null) {
                                        i = R.id.inputDivider;
                                        View inputDividerView = rootView.findViewById(R.id.inputDivider);
                                        if (inputDividerView != null) {
                                            i = R.id.inputLayout;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.inputLayout);
                                            if (constraintLayout != null) {
                                                i = R.id.recy;
                                                FeedsDetailAndCommentRecyclerView feedsDetailAndCommentRecyclerView = (FeedsDetailAndCommentRecyclerView) rootView.findViewById(R.id.recy);
                                                if (feedsDetailAndCommentRecyclerView != null) {
                                                    i = R.id.refreshLayout;
                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
                                                    if (smartRefreshLayout != null) {
                                                        // This cast throws ClassCastException if the root is
                                                        // not a ConstraintLayout. The same reference is
                                                        // later passed as both rootView and rootContainer.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                        i = R.id.topBg;
                                                        View topBgView = rootView.findViewById(R.id.topBg);
                                                        if (topBgView != null) {
                                                            return new ActivityFeedsDetailBinding(rootLayout, imageView, space, sendImageView, editText, frameLayout, dividerView, headerIncludeBinding, linearLayout, inputDividerView, constraintLayout, feedsDetailAndCommentRecyclerView, smartRefreshLayout, rootLayout, topBgView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns i into its
        // full name, e.g. "Missing required view with ID: <package>:id/topBg".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

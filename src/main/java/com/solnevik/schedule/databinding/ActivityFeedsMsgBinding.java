/*
 * Holds direct references to the views of the activity_feeds_msg layout: a content frame, a header
 * image, a title view, a row of three tabs and a red-dot text view for each tab. inflate inflates
 * the layout and passes the root to bind; bind can also be used on a root that is already
 * inflated. bind looks up ten child views in a fixed order and builds the instance only when all
 * are present; otherwise it throws with the first missing ID. Field names differ from the layout
 * IDs, so the lookups in bind show which ID feeds which field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityFeedsMsgBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView headerBgImage;
    /**
     * The three red dots are TextViews, one paired with each tab: atRedDot with atTab,
     * commentRedDot with commentTab, and praiseRedDot with praiseTab.
     */
    @NonNull
    public final TextView atRedDot;
    @NonNull
    public final TextView atTab;
    @NonNull
    public final TextView commentRedDot;
    @NonNull
    public final TextView commentTab;
    @NonNull
    public final TextView praiseRedDot;
    @NonNull
    public final TextView praiseTab;
    @NonNull
    public final LinearLayout tabGroup;
    @NonNull
    public final CommonTitleView titleView;
    /**
     * This is returned by getRoot and is the view that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ActivityFeedsMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root stays detached and has no parent to build layout params
        // from.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so it returns the inflated root. Passing
        // parent only supplies layout params, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_feeds_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedsMsgBinding bind(@NonNull View rootView) {
        // id tracks the ID currently being looked up, so the throw at the end names the first view
        // that was not found. The IDs map to fields as follows: fl_content to contentLayout,
        // iv_header_bg to headerBgImage, rb_at, rb_comment and rb_praise to the tabs, rg_tab to
        // tabGroup, stool to titleView, and the view_red_pot IDs to the red dots.
        int id = R.id.fl_content;
        FrameLayout contentLayout = rootView.findViewById(R.id.fl_content);
        if (contentLayout != null) {
            id = R.id.iv_header_bg;
            ImageView headerBgImage = rootView.findViewById(R.id.iv_header_bg);
            if (headerBgImage != null) {
                id = R.id.rb_at;
                TextView atTab = rootView.findViewById(R.id.rb_at);
                if (atTab != null) {
                    id = R.id.rb_comment;
                    TextView commentTab = rootView.findViewById(R.id.rb_comment);
                    if (commentTab != null) {
                        id = R.id.rb_praise;
                        TextView praiseTab = rootView.findViewById(R.id.rb_praise);
                        if (praiseTab != null) {
                            id = R.id.rg_tab;
                            LinearLayout tabGroup = rootView.findViewById(R.id.rg_tab);
                            if (tabGroup != null) {
                                id = R.id.stool;
                                CommonTitleView titleView = rootView.findViewById(R.id.stool);
                                if (titleView != null) {
                                    id = R.id.view_red_pot_at;
                                    TextView atRedDot = rootView.findViewById(R.id.view_red_pot_at);
                                    if (atRedDot != null) {
                                        id = R.id.view_red_pot_comment;
                                        TextView commentRedDot = rootView.findViewById(R.id.view_red_pot_comment);
                                        if (commentRedDot != null) {
                                            id = R.id.view_red_pot_praise;
                                            TextView praiseRedDot = rootView.findViewById(R.id.view_red_pot_praise);
                                            if (praiseRedDot != null) {
                                                // The root is cast only here, after all ten lookups
                                                // have succeeded, so a root that is not a
                                                // ConstraintLayout fails with ClassCastException
                                                // rather than the missing-view exception. The tabs
                                                // are passed before the red dots, following the
                                                // constructor's parameter order rather than the
                                                // order of the field declarations.
                                                return new ActivityFeedsMsgBinding(
                                                        (ConstraintLayout) rootView,
                                                        contentLayout,
                                                        headerBgImage,
                                                        atTab,
                                                        commentTab,
                                                        praiseTab,
                                                        tabGroup,
                                                        titleView,
                                                        atRedDot,
                                                        commentRedDot,
                                                        praiseRedDot);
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
        // If rb_praise is absent, for example, id equals R.id.rb_praise here, and the message ends
        // with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The constructor is private, so bind is the only way to build an instance. Six parameters are
     * TextViews, so passing them in the wrong order would still compile and silently pair the
     * wrong tab with the wrong red dot.
     */
    private ActivityFeedsMsgBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull FrameLayout contentLayout,
                                    @NonNull ImageView headerBgImage,
                                    @NonNull TextView atTab,
                                    @NonNull TextView commentTab,
                                    @NonNull TextView praiseTab,
                                    @NonNull LinearLayout tabGroup,
                                    @NonNull CommonTitleView titleView,
                                    @NonNull TextView atRedDot,
                                    @NonNull TextView commentRedDot,
                                    @NonNull TextView praiseRedDot) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerBgImage = headerBgImage;
        this.atTab = atTab;
        this.commentTab = commentTab;
        this.praiseTab = praiseTab;
        this.tabGroup = tabGroup;
        this.titleView = titleView;
        this.atRedDot = atRedDot;
        this.commentRedDot = commentRedDot;
        this.praiseRedDot = praiseRedDot;
    }
}

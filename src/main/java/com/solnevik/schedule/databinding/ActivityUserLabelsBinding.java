/*
 * Holds typed references to the views of the user labels screen layout, so an activity can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves each required child by ID. It either returns a fully populated instance or throws,
 * naming the first ID it could not find, so a returned binding never holds a null view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityUserLabelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View centerBg;

  @NonNull
  public final View centerSpace;

  @NonNull
  public final TextView customTagBtn;

  @NonNull
  public final FrameLayout errorCover;

  @NonNull
  public final RecyclerView labels;

  @NonNull
  public final SToolbar titleBar;

  @NonNull
  public final Space topSpace;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ActivityUserLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull View centerBg, @NonNull View centerSpace,
      @NonNull TextView customTagBtn, @NonNull FrameLayout errorCover,
      @NonNull RecyclerView labels, @NonNull SToolbar titleBar, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.centerBg = centerBg;
    this.centerSpace = centerSpace;
    this.customTagBtn = customTagBtn;
    this.errorCover = errorCover;
    this.labels = labels;
    this.titleBar = titleBar;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, while attaching is forced off here. The
    // addView below does the attaching, so bind always receives the inflated layout root rather
    // than the parent. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_user_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLabelsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, when the block is left early, it still holds the
    // ID that failed.
    int id;
    // Each break leaves this block at the first missing view. The checks run in field order, so
    // with both centerBg and labels absent, only centerBg is reported.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.centerBg;
      View centerBg = rootView.findViewById(id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      View centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.customTagBtn;
      TextView customTagBtn = rootView.findViewById(id);
      if (customTagBtn == null) {
        break missingId;
      }

      id = R.id.errorCover;
      FrameLayout errorCover = rootView.findViewById(id);
      if (errorCover == null) {
        break missingId;
      }

      id = R.id.labels;
      RecyclerView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.titleBar;
      SToolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another type
      // fails here with a ClassCastException rather than the missing-ID error.
      return new ActivityUserLabelsBinding((ConstraintLayout) rootView, bottomSpace, centerBg,
          centerSpace, customTagBtn, errorCover, labels, titleBar, topSpace);
    }
    // Reached only by a break; the numeric ID is turned into its package:id/entry resource name,
    // such as one ending in id/labels, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

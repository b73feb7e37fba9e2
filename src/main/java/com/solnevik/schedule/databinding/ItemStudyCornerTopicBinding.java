/*
 * Binds the item_study_corner_topic layout, whose root is a ConstraintLayout. inflate creates the
 * tree and passes its root to bind. bind finds sixteen required children in a fixed order,
 * including eight TopicTextView fields split into l and r sets, and it fails on the first child
 * that is absent. The rootLayout field is the root itself, cast rather than looked up, and it is
 * the same object that getRoot returns.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.TopicTextView;

public final class ItemStudyCornerTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomSpace and topSpace are Space views. They are still required, so a layout without them
   * fails in bind.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View divider;

  @NonNull
  public final TopicTextView lFirstTv;

  @NonNull
  public final TopicTextView lFourthTv;

  @NonNull
  public final TopicTextView lSecondTv;

  @NonNull
  public final TopicTextView lThirdTv;

  @NonNull
  public final View lineFlag;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final View moreTopicClickArea;

  @NonNull
  public final TopicTextView rFirstTv;

  @NonNull
  public final TopicTextView rFourthTv;

  @NonNull
  public final TopicTextView rSecondTv;

  @NonNull
  public final TopicTextView rThirdTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView topic;

  @NonNull
  public final View viewBg;

  private ItemStudyCornerTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull View divider, @NonNull TopicTextView lFirstTv,
      @NonNull TopicTextView lFourthTv, @NonNull TopicTextView lSecondTv,
      @NonNull TopicTextView lThirdTv, @NonNull View lineFlag, @NonNull ImageView moreArrow,
      @NonNull View moreTopicClickArea, @NonNull TopicTextView rFirstTv,
      @NonNull TopicTextView rFourthTv, @NonNull TopicTextView rSecondTv,
      @NonNull TopicTextView rThirdTv, @NonNull ConstraintLayout rootLayout,
      @NonNull Space topSpace, @NonNull TextView topic, @NonNull View viewBg) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.divider = divider;
    this.lFirstTv = lFirstTv;
    this.lFourthTv = lFourthTv;
    this.lSecondTv = lSecondTv;
    this.lThirdTv = lThirdTv;
    this.lineFlag = lineFlag;
    this.moreArrow = moreArrow;
    this.moreTopicClickArea = moreTopicClickArea;
    this.rFirstTv = rFirstTv;
    this.rFourthTv = rFourthTv;
    this.rSecondTv = rSecondTv;
    this.rThirdTv = rThirdTv;
    this.rootLayout = rootLayout;
    this.topSpace = topSpace;
    this.topic = topic;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyCornerTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyCornerTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call so that bind receives the inflated root. Attaching
    // happens afterwards only if it was requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_study_corner_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyCornerTopicBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here, and id then names the missing view. For example, if moreArrow
    // is absent, the exception names R.id.moreArrow, and the lookups after it are never run.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lFirstTv;
      TopicTextView lFirstTv = rootView.findViewById(id);
      if (lFirstTv == null) {
        break missingId;
      }

      id = R.id.lFourthTv;
      TopicTextView lFourthTv = rootView.findViewById(id);
      if (lFourthTv == null) {
        break missingId;
      }

      id = R.id.lSecondTv;
      TopicTextView lSecondTv = rootView.findViewById(id);
      if (lSecondTv == null) {
        break missingId;
      }

      id = R.id.lThirdTv;
      TopicTextView lThirdTv = rootView.findViewById(id);
      if (lThirdTv == null) {
        break missingId;
      }

      id = R.id.lineFlag;
      View lineFlag = rootView.findViewById(id);
      if (lineFlag == null) {
        break missingId;
      }

      id = R.id.moreArrow;
      ImageView moreArrow = rootView.findViewById(id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.moreTopicClickArea;
      View moreTopicClickArea = rootView.findViewById(id);
      if (moreTopicClickArea == null) {
        break missingId;
      }

      id = R.id.rFirstTv;
      TopicTextView rFirstTv = rootView.findViewById(id);
      if (rFirstTv == null) {
        break missingId;
      }

      id = R.id.rFourthTv;
      TopicTextView rFourthTv = rootView.findViewById(id);
      if (rFourthTv == null) {
        break missingId;
      }

      id = R.id.rSecondTv;
      TopicTextView rSecondTv = rootView.findViewById(id);
      if (rSecondTv == null) {
        break missingId;
      }

      id = R.id.rThirdTv;
      TopicTextView rThirdTv = rootView.findViewById(id);
      if (rThirdTv == null) {
        break missingId;
      }

      // Cast directly from the root, so it does not need an id and leaves id holding the previous
      // one. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The l and r arguments must keep their exact positions. All eight share the type
      // TopicTextView, so a reordering would compile but swap the views.
      return new ItemStudyCornerTopicBinding((ConstraintLayout) rootView, bottomSpace, divider,
          lFirstTv, lFourthTv, lSecondTv, lThirdTv, lineFlag, moreArrow, moreTopicClickArea,
          rFirstTv, rFourthTv, rSecondTv, rThirdTv, rootLayout, topSpace, topic, viewBg);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

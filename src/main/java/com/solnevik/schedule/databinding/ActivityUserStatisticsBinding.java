/*
 * Gives an activity typed access to the views of the user statistics layout: several images, a
 * lesson list, status texts and two divider lines. The inflate overloads inflate the layout and
 * delegate to bind. bind checks each required child in turn and either builds the binding or
 * throws with the name of the first ID not found. The root layout appears twice in the result,
 * once as the value returned by getRoot and once as the toLesson field, so both refer to the same
 * view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityUserStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnvelop;

  @NonNull
  public final ImageView ivGradient;

  @NonNull
  public final ImageView ivStatisticsBack;

  @NonNull
  public final ImageView ivStatisticsOver;

  @NonNull
  public final ImageView ivUserStatisticsLessonTitle;

  @NonNull
  public final RecyclerView rvUserStatisticsLesson;

  /**
   * Points at the same ConstraintLayout as the root, not at a child found by ID.
   */
  @NonNull
  public final ConstraintLayout toLesson;

  @NonNull
  public final TextView tvNoLesson;

  @NonNull
  public final TextView tvStatisticsOver;

  @NonNull
  public final MediumBoldTextView tvUserStatisticsLessonTitle;

  @NonNull
  public final View viewLineAbove;

  @NonNull
  public final View viewLineBelow;

  /**
   * Private; the only caller is bind, after every lookup has returned non-null.
   */
  private ActivityUserStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnvelop, @NonNull ImageView ivGradient,
      @NonNull ImageView ivStatisticsBack, @NonNull ImageView ivStatisticsOver,
      @NonNull ImageView ivUserStatisticsLessonTitle, @NonNull RecyclerView rvUserStatisticsLesson,
      @NonNull ConstraintLayout toLesson, @NonNull TextView tvNoLesson,
      @NonNull TextView tvStatisticsOver,
      @NonNull MediumBoldTextView tvUserStatisticsLessonTitle, @NonNull View viewLineAbove,
      @NonNull View viewLineBelow) {
    this.rootView = rootView;
    this.ivEnvelop = ivEnvelop;
    this.ivGradient = ivGradient;
    this.ivStatisticsBack = ivStatisticsBack;
    this.ivStatisticsOver = ivStatisticsOver;
    this.ivUserStatisticsLessonTitle = ivUserStatisticsLessonTitle;
    this.rvUserStatisticsLesson = rvUserStatisticsLesson;
    this.toLesson = toLesson;
    this.tvNoLesson = tvNoLesson;
    this.tvStatisticsOver = tvStatisticsOver;
    this.tvUserStatisticsLessonTitle = tvUserStatisticsLessonTitle;
    this.viewLineAbove = viewLineAbove;
    this.viewLineBelow = viewLineBelow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the resulting root carries no container layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. Attaching separately with addView keeps the
    // returned view the layout root that bind expects. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_user_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserStatisticsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was not found.
    int id;
    // The checks stop at the first absence in field order; if both iv_statistics_back and
    // tv_no_lesson are missing, only iv_statistics_back is reported.
    missingId: {
      id = R.id.iv_envelop;
      ImageView ivEnvelop = rootView.findViewById(id);
      if (ivEnvelop == null) {
        break missingId;
      }

      id = R.id.iv_Gradient;
      ImageView ivGradient = rootView.findViewById(id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.iv_statistics_back;
      ImageView ivStatisticsBack = rootView.findViewById(id);
      if (ivStatisticsBack == null) {
        break missingId;
      }

      id = R.id.iv_statistics_over;
      ImageView ivStatisticsOver = rootView.findViewById(id);
      if (ivStatisticsOver == null) {
        break missingId;
      }

      id = R.id.iv_user_statistics_lesson_title;
      ImageView ivUserStatisticsLessonTitle = rootView.findViewById(id);
      if (ivUserStatisticsLessonTitle == null) {
        break missingId;
      }

      id = R.id.rv_user_statistics_lesson;
      RecyclerView rvUserStatisticsLesson = rootView.findViewById(id);
      if (rvUserStatisticsLesson == null) {
        break missingId;
      }

      // No lookup is needed here: toLesson is the root view itself, so it cannot be missing and id
      // is left untouched. A root that is not a ConstraintLayout fails at this cast with a
      // ClassCastException, before the remaining lookups run.
      ConstraintLayout toLesson = (ConstraintLayout) rootView;

      id = R.id.tv_no_lesson;
      TextView tvNoLesson = rootView.findViewById(id);
      if (tvNoLesson == null) {
        break missingId;
      }

      id = R.id.tv_statistics_over;
      TextView tvStatisticsOver = rootView.findViewById(id);
      if (tvStatisticsOver == null) {
        break missingId;
      }

      id = R.id.tv_user_statistics_lesson_title;
      MediumBoldTextView tvUserStatisticsLessonTitle = rootView.findViewById(id);
      if (tvUserStatisticsLessonTitle == null) {
        break missingId;
      }

      id = R.id.view_line_above;
      View viewLineAbove = rootView.findViewById(id);
      if (viewLineAbove == null) {
        break missingId;
      }

      id = R.id.view_line_below;
      View viewLineBelow = rootView.findViewById(id);
      if (viewLineBelow == null) {
        break missingId;
      }

      // The root is passed both as rootView and as toLesson, so changing one changes what the
      // other shows.
      return new ActivityUserStatisticsBinding((ConstraintLayout) rootView, ivEnvelop, ivGradient,
          ivStatisticsBack, ivStatisticsOver, ivUserStatisticsLessonTitle, rvUserStatisticsLesson,
          toLesson, tvNoLesson, tvStatisticsOver, tvUserStatisticsLessonTitle, viewLineAbove,
          viewLineBelow);
    }
    // Only reached via break. getResourceName converts the int ID to its package:id/entry name for
    // the message, for example one ending in id/tv_no_lesson when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

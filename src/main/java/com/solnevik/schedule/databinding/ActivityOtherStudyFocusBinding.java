/*
 * Binds the study focus screen that shows the user's status next to a friend's: status images,
 * goal texts, a timer and a group of friend views. bind looks up each view by id in a fixed order.
 * Three views (guideView, studyDeskLeftImage, loadingParent) are looked up without a null check
 * and may be null. Every other view is required, and the first one missing stops binding with a
 * NullPointerException that names its id. Unlike the other screens, the root is typed as a plain
 * View, and bind passes it in both as the root and as containerView.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CountDownTextView;
import com.solnevik.schedule.widgets.EasyGuideView;

public final class ActivityOtherStudyFocusBinding implements ViewBinding {
  /**
   * Typed as View with no cast in bind, so any root type is accepted here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group friendGroup;

  @NonNull
  public final TextView friendTimeText;

  /**
   * Nullable: bind stores whatever findViewById returns, so callers must null-check before use.
   */
  @Nullable
  public final EasyGuideView guideView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView friendStatusImage;

  @NonNull
  public final ImageView studyDeskImage;

  /**
   * Nullable like guideView; it is null whenever the inflated tree has no view with this id.
   */
  @Nullable
  public final ImageView studyDeskLeftImage;

  @NonNull
  public final ImageView studyRotateImage;

  @NonNull
  public final ImageView userStatusImage;

  /**
   * Nullable; a missing loadingParent does not stop binding.
   */
  @Nullable
  public final ConstraintLayout loadingParent;

  /**
   * Not found by id: bind passes the root view in here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final View containerView;

  @NonNull
  public final TextView rotateText;

  @NonNull
  public final TextView friendGoalText;

  @NonNull
  public final TextView studyGoalText;

  @NonNull
  public final CountDownTextView timerText;

  private ActivityOtherStudyFocusBinding(@NonNull View rootView, @NonNull Group friendGroup,
      @NonNull TextView friendTimeText, @Nullable EasyGuideView guideView,
      @NonNull ImageView backImage, @NonNull ImageView friendStatusImage,
      @NonNull ImageView studyDeskImage, @Nullable ImageView studyDeskLeftImage,
      @NonNull ImageView studyRotateImage, @NonNull ImageView userStatusImage,
      @Nullable ConstraintLayout loadingParent, @NonNull View containerView,
      @NonNull TextView rotateText, @NonNull TextView friendGoalText, @NonNull TextView studyGoalText,
      @NonNull CountDownTextView timerText) {
    this.rootView = rootView;
    this.friendGroup = friendGroup;
    this.friendTimeText = friendTimeText;
    this.guideView = guideView;
    this.backImage = backImage;
    this.friendStatusImage = friendStatusImage;
    this.studyDeskImage = studyDeskImage;
    this.studyDeskLeftImage = studyDeskLeftImage;
    this.studyRotateImage = studyRotateImage;
    this.userStatusImage = userStatusImage;
    this.loadingParent = loadingParent;
    this.containerView = containerView;
    this.rotateText = rotateText;
    this.friendGoalText = friendGoalText;
    this.studyGoalText = studyGoalText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherStudyFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherStudyFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_study_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherStudyFocusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.friendGroup;
      Group friendGroup = rootView.findViewById(id);
      if (friendGroup == null) {
        break missingId;
      }

      id = R.id.friendTimeTv;
      TextView friendTimeText = rootView.findViewById(id);
      if (friendTimeText == null) {
        break missingId;
      }

      // No null check: a missing guideView is stored as null. Because the next lookup sets id
      // again before any break, id never names an optional view when the exception is built.
      id = R.id.guideView;
      EasyGuideView guideView = rootView.findViewById(id);

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_friend_status;
      ImageView friendStatusImage = rootView.findViewById(id);
      if (friendStatusImage == null) {
        break missingId;
      }

      id = R.id.iv_study_desk;
      ImageView studyDeskImage = rootView.findViewById(id);
      if (studyDeskImage == null) {
        break missingId;
      }

      // Optional like guideView, so no break follows.
      id = R.id.iv_study_desk_left;
      ImageView studyDeskLeftImage = rootView.findViewById(id);

      id = R.id.iv_study_roate;
      ImageView studyRotateImage = rootView.findViewById(id);
      if (studyRotateImage == null) {
        break missingId;
      }

      id = R.id.iv_user_status;
      ImageView userStatusImage = rootView.findViewById(id);
      if (userStatusImage == null) {
        break missingId;
      }

      // Optional; stored as null when absent.
      id = R.id.loadingParent;
      ConstraintLayout loadingParent = rootView.findViewById(id);

      id = R.id.rotateTv;
      TextView rotateText = rootView.findViewById(id);
      if (rotateText == null) {
        break missingId;
      }

      id = R.id.tv_friend_study_goal;
      TextView friendGoalText = rootView.findViewById(id);
      if (friendGoalText == null) {
        break missingId;
      }

      id = R.id.tv_study_goal;
      TextView studyGoalText = rootView.findViewById(id);
      if (studyGoalText == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      CountDownTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      // rootView appears twice in this argument list, once as the root and once, in the
      // containerView position, as the container.
      return new ActivityOtherStudyFocusBinding(rootView, friendGroup, friendTimeText, guideView,
          backImage, friendStatusImage, studyDeskImage, studyDeskLeftImage, studyRotateImage,
          userStatusImage, loadingParent, rootView, rotateText, friendGoalText, studyGoalText,
          timerText);
    }
    // The id here is always that of a required view, since each optional lookup is followed by a
    // required one that overwrites id before it can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

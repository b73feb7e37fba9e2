/*
 * Binds the view_focus_score_notice layout, a ConstraintLayout root with a CheckBox and a score
 * TextView, to typed fields. inflate creates the views and delegates to bind. bind can also wrap
 * an already inflated root, as long as it contains both ids.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewFocusScoreNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox notNotice;

  @NonNull
  public final TextView noticeScore;

  private ViewFocusScoreNoticeBinding(@NonNull ConstraintLayout root, @NonNull CheckBox notNotice,
      @NonNull TextView noticeScore) {
    this.root = root;
    this.notNotice = notNotice;
    this.noticeScore = noticeScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFocusScoreNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusScoreNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_focus_score_notice, parent, false);
    if (attachToParent) {
      // Adds the new root as the parent's last child. A null parent here would throw, so
      // attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusScoreNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The check box is looked up before the score text, so if both are missing the error names
    // cb_not_notice.
    missingId: {
      id = R.id.cb_not_notice;
      CheckBox notNotice = (CheckBox) rootView.findViewById(id);
      if (notNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_score;
      TextView noticeScore = (TextView) rootView.findViewById(id);
      if (noticeScore == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ViewFocusScoreNoticeBinding((ConstraintLayout) rootView, notNotice, noticeScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

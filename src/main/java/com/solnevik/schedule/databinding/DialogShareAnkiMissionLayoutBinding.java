/*
 * Wraps an inflated share-dialog layout and exposes its views as final fields. The bottom section
 * is reached through a nested IncludeBottomShareBinding rather than through its raw view. bind
 * resolves each id in turn and returns a binding only when every one is present, while both
 * inflate overloads delegate to it. When a lookup fails, the id recorded last is turned into a
 * resource name and thrown inside a NullPointerException.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

/**
 * A view binding class for the layout {@code R.layout.dialog_share_anki_mission_layout}.
 */
public final class DialogShareAnkiMissionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as root, because bind passes the cast rootView
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgView;

  /**
   * A nested binding over the included bottom layout, so that layout's child views are reached
   * through this field's own members.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final TextView detailDayTv;

  @NonNull
  public final TextView flag;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MediumBoldTextView studyCardNumberTv;

  @NonNull
  public final MediumBoldTextView studyDaysTv;

  @NonNull
  public final ConstraintLayout topContent;

  private DialogShareAnkiMissionLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bgView, @NonNull IncludeBottomShareBinding bottomLayout,
      @NonNull TextView detailDayTv, @NonNull TextView flag, @NonNull ConstraintLayout root,
      @NonNull MediumBoldTextView studyCardNumberTv, @NonNull MediumBoldTextView studyDaysTv,
      @NonNull ConstraintLayout topContent) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.bottomLayout = bottomLayout;
    this.detailDayTv = detailDayTv;
    this.flag = flag;
    this.root = root;
    this.studyCardNumberTv = studyCardNumberTv;
    this.studyDaysTv = studyDaysTv;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogShareAnkiMissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAnkiMissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated for it. Attaching is
    // done separately so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_share_anki_mission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAnkiMissionLayoutBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // The included layout is found as a plain View by its include id, then wrapped once it is
      // known to be non-null.
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.detailDayTv;
      TextView detailDayTv = (TextView) rootView.findViewById(id);
      if (detailDayTv == null) {
        break missingId;
      }

      id = R.id.flag;
      TextView flag = (TextView) rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      // Casting the root cannot fail the null check; a wrong root type raises ClassCastException
      // before any missing-view message is built.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.studyCardNumberTv;
      MediumBoldTextView studyCardNumberTv = (MediumBoldTextView) rootView.findViewById(id);
      if (studyCardNumberTv == null) {
        break missingId;
      }

      id = R.id.studyDaysTv;
      MediumBoldTextView studyDaysTv = (MediumBoldTextView) rootView.findViewById(id);
      if (studyDaysTv == null) {
        break missingId;
      }

      id = R.id.topContent;
      ConstraintLayout topContent = (ConstraintLayout) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      return new DialogShareAnkiMissionLayoutBinding((ConstraintLayout) rootView, bgView,
          binding_bottomLayout, detailDayTv, flag, root, studyCardNumberTv, studyDaysTv,
          topContent);
    }
    // Example: a missing studyDaysTv leaves id at R.id.studyDaysTv, so the message ends with a
    // name of the form package:id/studyDaysTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

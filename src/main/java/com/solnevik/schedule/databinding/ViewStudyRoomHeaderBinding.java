/*
 * Wraps the inflated study room header layout so callers reach its nine child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.view_study_room_header and hand it to bind. bind resolves every child by id in a fixed
 * order, fails on the first one absent, and only then calls the private constructor. The instance
 * holds nothing but these references, so the view tree belongs to whatever parent shows it.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.views.StatusBarLayout;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ViewStudyRoomHeaderBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, typed as ConstraintLayout; bind casts the
   * passed view to that type, so a root of another class throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudyingStatus;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final StatusBarLayout layoutBar;

  @NonNull
  public final TextView tvRelaxing;

  /**
   * tvRelaxingCount and tvStudyingCount are MediumBoldTextView while tvRelaxing and tvStudying are
   * plain TextView, so the matching elements in the layout must be those classes or subclasses for
   * the casts in bind to pass.
   */
  @NonNull
  public final MediumBoldTextView tvRelaxingCount;

  @NonNull
  public final TextView tvRoomInfo;

  @NonNull
  public final TextView tvStudying;

  @NonNull
  public final MediumBoldTextView tvStudyingCount;

  private ViewStudyRoomHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudyingStatus, @NonNull ImageView ivTopBg,
      @NonNull StatusBarLayout layoutBar, @NonNull TextView tvRelaxing,
      @NonNull MediumBoldTextView tvRelaxingCount, @NonNull TextView tvRoomInfo,
      @NonNull TextView tvStudying, @NonNull MediumBoldTextView tvStudyingCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivStudyingStatus = ivStudyingStatus;
    this.ivTopBg = ivTopBg;
    this.layoutBar = layoutBar;
    this.tvRelaxing = tvRelaxing;
    this.tvRelaxingCount = tvRelaxingCount;
    this.tvRoomInfo = tvRoomInfo;
    this.tvStudying = tvStudying;
    this.tvStudyingCount = tvStudyingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-generated layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudyRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done below by addView, which keeps the returned view the layout's own root instead of the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.view_study_room_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudyRoomHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and any null breaks out to the throw below. For
    // example, with iv_back and iv_studying_status found but iv_top_bg absent, id still holds
    // R.id.iv_top_bg at the break, so that view is named. Later lookups never run, so one call
    // reports only one absent view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_studying_status;
      ImageView ivStudyingStatus = (ImageView) rootView.findViewById(id);
      if (ivStudyingStatus == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      StatusBarLayout layoutBar = (StatusBarLayout) rootView.findViewById(id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.tv_relaxing;
      TextView tvRelaxing = (TextView) rootView.findViewById(id);
      if (tvRelaxing == null) {
        break missingId;
      }

      id = R.id.tv_relaxing_count;
      MediumBoldTextView tvRelaxingCount = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRelaxingCount == null) {
        break missingId;
      }

      id = R.id.tv_room_info;
      TextView tvRoomInfo = (TextView) rootView.findViewById(id);
      if (tvRoomInfo == null) {
        break missingId;
      }

      id = R.id.tv_studying;
      TextView tvStudying = (TextView) rootView.findViewById(id);
      if (tvStudying == null) {
        break missingId;
      }

      id = R.id.tv_studying_count;
      MediumBoldTextView tvStudyingCount = (MediumBoldTextView) rootView.findViewById(id);
      if (tvStudyingCount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast comes last, so a missing child
      // is reported ahead of a wrong root type.
      return new ViewStudyRoomHeaderBinding((ConstraintLayout) rootView, ivBack, ivStudyingStatus,
          ivTopBg, layoutBar, tvRelaxing, tvRelaxingCount, tvRoomInfo, tvStudying, tvStudyingCount);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the fixed
    // prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

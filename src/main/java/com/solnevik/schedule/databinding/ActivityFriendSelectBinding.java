/*
 * Gives typed, non-null references to the views of the activity_friend_select layout. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind looks up seven required
 * children by id in a fixed order and builds the object only if every one is found; otherwise it
 * throws, naming the first missing id. The root must be a ConstraintLayout for the final cast to
 * succeed.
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

public final class ActivityFriendSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vPublishBg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityFriendSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPublish, @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvList, @NonNull MediumBoldTextView tvTitle, @NonNull View vLine,
      @NonNull View vPublishBg) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vPublishBg = vPublishBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back rather than parent. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_friend_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still holding the searched id, skipping the return and
    // reaching the exception. For example, with both iv_empty and v_line absent, iv_empty is
    // reported because it is checked first.
    missingId: {
      id = R.id.btn_publish;
      TextView btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_publish_bg;
      View vPublishBg = rootView.findViewById(id);
      if (vPublishBg == null) {
        break missingId;
      }

      return new ActivityFriendSelectBinding((ConstraintLayout) rootView, btnPublish, ivBack,
          ivEmpty, rvList, tvTitle, vLine, vPublishBg);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

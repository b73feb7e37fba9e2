/*
 * Holds references to the fourteen required views of the layout_sleep_time layout, whose root must
 * be a ConstraintLayout. The single-argument inflate delegates to the three-argument form, which
 * inflates without attaching, adds the root to the parent only when asked, and then calls bind.
 * bind finds the children in a fixed order and builds the holder only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class LayoutSleepTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bgView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View clickArea;

  @NonNull
  public final TextView getUpTimeTv;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final NickNameTextView nameTv;

  /**
   * This field is filled from the view with id nickName, not from an id matching the field name.
   * Renaming either one means updating the lookup in bind.
   */
  @NonNull
  public final Group nickNameGroup;

  @NonNull
  public final Group notSleepGroup;

  @NonNull
  public final TextView notSleepTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space topSpace;

  private LayoutSleepTimeBinding(@NonNull ConstraintLayout root, @NonNull View bgView,
      @NonNull Space bottomSpace, @NonNull View clickArea, @NonNull TextView getUpTimeTv,
      @NonNull ImageView headImg, @NonNull NickNameTextView nameTv, @NonNull Group nickNameGroup,
      @NonNull Group notSleepGroup, @NonNull TextView notSleepTv, @NonNull TextView sleepTimeTv,
      @NonNull TextView timerTv, @NonNull View titleBg, @NonNull TextView titleTv,
      @NonNull Space topSpace) {
    this.root = root;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.clickArea = clickArea;
    this.getUpTimeTv = getUpTimeTv;
    this.headImg = headImg;
    this.nameTv = nameTv;
    this.nickNameGroup = nickNameGroup;
    this.notSleepGroup = notSleepGroup;
    this.notSleepTv = notSleepTv;
    this.sleepTimeTv = sleepTimeTv;
    this.timerTv = timerTv;
    this.titleBg = titleBg;
    this.titleTv = titleTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to create the root's layout params. The
    // manual addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepTimeBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which missing view is reported. For example, if only
    // topSpace is absent, the first thirteen lookups succeed, id is left holding topSpace's id,
    // and the exception message ends with that id's resource name.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.getUpTimeTv;
      TextView getUpTimeTv = rootView.findViewById(id);
      if (getUpTimeTv == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // findViewById is generic, so the result is cast to NickNameTextView on assignment. A view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-view path.
      NickNameTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nickName;
      Group nickNameGroup = rootView.findViewById(id);
      if (nickNameGroup == null) {
        break missingId;
      }

      id = R.id.notSleepGroup;
      Group notSleepGroup = rootView.findViewById(id);
      if (notSleepGroup == null) {
        break missingId;
      }

      id = R.id.notSleepTv;
      TextView notSleepTv = rootView.findViewById(id);
      if (notSleepTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.timerTv;
      TextView timerTv = rootView.findViewById(id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast here, after all fourteen lookups have passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new LayoutSleepTimeBinding((ConstraintLayout) rootView, bgView, bottomSpace, clickArea,
          getUpTimeTv, headImg, nameTv, nickNameGroup, notSleepGroup, notSleepTv, sleepTimeTv,
          timerTv, titleBg, titleTv, topSpace);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, which
    // would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

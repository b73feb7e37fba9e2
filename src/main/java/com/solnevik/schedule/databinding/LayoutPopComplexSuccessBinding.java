/*
 * Binds the success pop-up layout: inflate builds its view tree and bind resolves seven required
 * children by id into final fields, with the root kept privately for getRoot. Lookups run in a
 * fixed order, and the first absent child ends binding with an exception that names it, so a
 * partly filled binding is never constructed. The root must be a FrameLayout, since the
 * constructor call casts it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutPopComplexSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottom;

  private LayoutPopComplexSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivClose,
      @NonNull ImageView ivLevelIcon, @NonNull TextView tvDes, @NonNull MediumBoldTextView tvTitle,
      @NonNull View vBg, @NonNull View vBottom) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivClose = ivClose;
    this.ivLevelIcon = ivLevelIcon;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopComplexSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopComplexSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout's root instead of the parent. When
    // a parent is given it only provides layout parameters, and addView attaches the view only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_complex_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopComplexSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read only after a break, so getResourceName turns
    // the failing id into its resource name for the message.
    missingId: {
      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_level_icon;
      ImageView ivLevelIcon = rootView.findViewById(id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic findViewById result is cast on assignment, so a view with this id that is not
      // a MediumBoldTextView fails with a ClassCastException rather than giving null.
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      return new LayoutPopComplexSuccessBinding((FrameLayout) rootView, clInfo, ivClose,
          ivLevelIcon, tvDes, tvTitle, vBg, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

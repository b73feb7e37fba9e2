/*
 * Binds the level pop-up layout, which holds the same seven child views under the same ids as
 * LayoutPopComplexSuccessBinding but keeps the root as a plain View. inflate creates the tree
 * detached, optionally adds it to the parent, and passes the root to bind. bind checks each child
 * in order and throws on the first one missing. Because the root is never cast, bind accepts a
 * root of any View type.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutPopLevelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  private LayoutPopLevelViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clInfo,
      @NonNull ImageView ivClose, @NonNull ImageView ivLevelIcon, @NonNull TextView tvDes,
      @NonNull MediumBoldTextView tvTitle, @NonNull View vBg, @NonNull View vBottom) {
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopLevelViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every missing view: a break skips the constructor
    // and falls through to the exception. That exception reports the id stored just before the
    // failed lookup, e.g. v_bottom when only the last view is absent.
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

      // All seven lookups succeeded to reach here, so every @NonNull field receives a non-null
      // view.
      return new LayoutPopLevelViewBinding(rootView, clInfo, ivClose, ivLevelIcon, tvDes, tvTitle,
          vBg, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_parse_no_chance_vip layout: three image views, a pause-info text and a
 * MediumBoldTextView title. Its fields are named differently from the layout ids (iv_dialog_bg,
 * iv_right_bz, iv_vip, tv_pause_info, tv_title). inflate builds the tree and calls bind. bind
 * looks up the ids in order and throws on the first one it cannot find. Unlike the other bindings
 * here, it has no public rootView field, so the root is reachable only through getRoot.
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

public final class DialogParseNoChanceVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ImageView rightBz;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView pauseInfoTv;

  /**
   * Typed as MediumBoldTextView, so the view with id tv_title must be that class. A plain TextView
   * under that id would fail with ClassCastException during bind.
   */
  @NonNull
  public final MediumBoldTextView titleTv;

  private DialogParseNoChanceVipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView dialogBg, @NonNull ImageView rightBz, @NonNull ImageView vipIcon,
      @NonNull TextView pauseInfoTv, @NonNull MediumBoldTextView titleTv) {
    this.rootLayout = rootLayout;
    this.dialogBg = dialogBg;
    this.rightBz = rightBz;
    this.vipIcon = vipIcon;
    this.pauseInfoTv = pauseInfoTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogParseNoChanceVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParseNoChanceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned root is always the layout's own top
    // view, whichever value attachToParent has.
    View root = inflater.inflate(R.layout.dialog_parse_no_chance_vip, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParseNoChanceVipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, carrying the
    // failing id in id.
    missingId: {
      id = R.id.iv_dialog_bg;
      ImageView dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.iv_right_bz;
      ImageView rightBz = rootView.findViewById(id);
      if (rightBz == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // pauseInfoTv is a plain TextView, while titleTv needs the MediumBoldTextView subtype.
      id = R.id.tv_pause_info;
      TextView pauseInfoTv = rootView.findViewById(id);
      if (pauseInfoTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded. A
      // root of another class fails at this point with ClassCastException.
      return new DialogParseNoChanceVipBinding((ConstraintLayout) rootView, dialogBg, rightBz,
          vipIcon, pauseInfoTv, titleTv);
    }
    // For example, if iv_vip is absent, the loop breaks with id equal to R.id.iv_vip, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eight child views of the dialog_store_vip layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and hands its root to bind. bind finds each view
 * by id in field order, casts it to the declared type and builds the binding only if all are
 * present. A missing view ends bind with a NullPointerException naming its id, and a view of the
 * wrong class ends it with a ClassCastException.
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
import com.solnevik.schedule.widgets.CountDownView;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogStoreVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnGetVip and tvEndTime must be the com.solnevik.schedule.widgets MediumBoldTextView in the
   * layout, while tvTitle and tvContent may be any TextView.
   */
  @NonNull
  public final MediumBoldTextView btnGetVip;

  /**
   * The cdv_time view must be a com.solnevik.schedule.widgets CountDownView, or its cast in bind
   * fails.
   */
  @NonNull
  public final CountDownView cdvTime;

  @NonNull
  public final ImageView ivCloseStoreVip;

  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvEndTime;

  /**
   * Unlike tvTitle in DialogStoreNoticeBinding, this one is a plain TextView, so the layout's
   * tv_title may use any TextView class.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogStoreVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnGetVip, @NonNull CountDownView cdvTime,
      @NonNull ImageView ivCloseStoreVip, @NonNull ImageView ivDialogBg, @NonNull ImageView ivVip,
      @NonNull TextView tvContent, @NonNull MediumBoldTextView tvEndTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetVip = btnGetVip;
    this.cdvTime = cdvTime;
    this.ivCloseStoreVip = ivCloseStoreVip;
    this.ivDialogBg = ivDialogBg;
    this.ivVip = ivVip;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root for bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_store_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreVipBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order: with both iv_close_store_vip and tv_title missing, the message
      // names iv_close_store_vip.
      id = R.id.btn_get_vip;
      MediumBoldTextView btnGetVip = (MediumBoldTextView) rootView.findViewById(id);
      if (btnGetVip == null) {
        break missingId;
      }

      id = R.id.cdv_time;
      CountDownView cdvTime = (CountDownView) rootView.findViewById(id);
      if (cdvTime == null) {
        break missingId;
      }

      id = R.id.iv_close_store_vip;
      ImageView ivCloseStoreVip = (ImageView) rootView.findViewById(id);
      if (ivCloseStoreVip == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      ImageView ivDialogBg = (ImageView) rootView.findViewById(id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      MediumBoldTextView tvEndTime = (MediumBoldTextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type is reported only
      // after all eight children were found.
      return new DialogStoreVipBinding((ConstraintLayout) rootView, btnGetVip, cdvTime,
          ivCloseStoreVip, ivDialogBg, ivVip, tvContent, tvEndTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

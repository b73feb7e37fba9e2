/*
 * Binds the views of the special_room_more layout to final fields. inflate builds the layout from
 * R.layout.special_room_more and passes its root to bind. bind looks up twenty child views by id
 * and stores them with the root. Callers can either inflate a fresh tree or call bind on a view
 * that already holds this layout. On both paths a missing id stops with a NullPointerException
 * that names the id, so any binding that is returned has every field set, and callers then reach
 * the views through the public fields.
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

public final class SpecialRoomMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind passes the same root view for both this field and itemMainRoot, so
   * the two fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addICOnTv;

  @NonNull
  public final Group addIconGroup;

  @NonNull
  public final ImageView addIconIv;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBelowEdit;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final ImageView firstIv;

  @NonNull
  public final Group gpEdit;

  @NonNull
  public final Group gpReport;

  @NonNull
  public final ImageView ivReport;

  /**
   * This field is not looked up by id: it is the root view itself, so it and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemMainRoot;

  @NonNull
  public final View lineReport;

  @NonNull
  public final View lineShare;

  @NonNull
  public final Group quitGroup;

  @NonNull
  public final ImageView quitImage;

  @NonNull
  public final TextView quitTv;

  @NonNull
  public final Group shareGroup;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView tvReport;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private SpecialRoomMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addICOnTv,
      @NonNull Group addIconGroup, @NonNull ImageView addIconIv, @NonNull View divider,
      @NonNull View dividerBelowEdit, @NonNull TextView editTv, @NonNull ImageView firstIv,
      @NonNull Group gpEdit, @NonNull Group gpReport, @NonNull ImageView ivReport,
      @NonNull ConstraintLayout itemMainRoot, @NonNull View lineReport, @NonNull View lineShare,
      @NonNull Group quitGroup, @NonNull ImageView quitImage, @NonNull TextView quitTv,
      @NonNull Group shareGroup, @NonNull ImageView shareImage, @NonNull TextView shareTv,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.addICOnTv = addICOnTv;
    this.addIconGroup = addIconGroup;
    this.addIconIv = addIconIv;
    this.divider = divider;
    this.dividerBelowEdit = dividerBelowEdit;
    this.editTv = editTv;
    this.firstIv = firstIv;
    this.gpEdit = gpEdit;
    this.gpReport = gpReport;
    this.ivReport = ivReport;
    this.itemMainRoot = itemMainRoot;
    this.lineReport = lineReport;
    this.lineShare = lineShare;
    this.quitGroup = quitGroup;
    this.quitImage = quitImage;
    this.quitTv = quitTv;
    this.shareGroup = shareGroup;
    this.shareImage = shareImage;
    this.shareTv = shareTv;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null parent the inflater has nothing to
    // build layout params from, so the layout_ attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params. Passing false
    // keeps the inflater from attaching, and the root is added below instead. This way the
    // returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.special_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so the caller never gets a partly filled
    // binding.
    return bind(root);
  }

  @NonNull
  public static SpecialRoomMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a null result breaks out with that id
    // still set. A full pass returns from inside the block. Lookups run in a fixed order, so only
    // the first missing view is reported: if both addIconIv and shareTv are absent, the message
    // names addIconIv.
    missingId: {
      id = R.id.addICOnTv;
      TextView addICOnTv = rootView.findViewById(id);
      if (addICOnTv == null) {
        break missingId;
      }

      id = R.id.addIconGroup;
      Group addIconGroup = rootView.findViewById(id);
      if (addIconGroup == null) {
        break missingId;
      }

      id = R.id.addIconIv;
      ImageView addIconIv = rootView.findViewById(id);
      if (addIconIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBelowEdit;
      View dividerBelowEdit = rootView.findViewById(id);
      if (dividerBelowEdit == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.firstIv;
      ImageView firstIv = rootView.findViewById(id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.gp_edit;
      Group gpEdit = rootView.findViewById(id);
      if (gpEdit == null) {
        break missingId;
      }

      id = R.id.gp_report;
      Group gpReport = rootView.findViewById(id);
      if (gpReport == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout. It happens
      // before line_report and the ids after it are checked, so a wrong root type can show up
      // before a later missing id does.
      ConstraintLayout itemMainRoot = (ConstraintLayout) rootView;

      id = R.id.line_report;
      View lineReport = rootView.findViewById(id);
      if (lineReport == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = rootView.findViewById(id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.quitGroup;
      Group quitGroup = rootView.findViewById(id);
      if (quitGroup == null) {
        break missingId;
      }

      id = R.id.quitImage;
      ImageView quitImage = rootView.findViewById(id);
      if (quitImage == null) {
        break missingId;
      }

      id = R.id.quitTv;
      TextView quitTv = rootView.findViewById(id);
      if (quitTv == null) {
        break missingId;
      }

      id = R.id.shareGroup;
      Group shareGroup = rootView.findViewById(id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // The first and twelfth arguments are both the root view, one cast here and one cast
      // earlier.
      return new SpecialRoomMoreBinding((ConstraintLayout) rootView, addICOnTv, addIconGroup,
          addIconIv, divider, dividerBelowEdit, editTv, firstIv, gpEdit, gpReport, ivReport,
          itemMainRoot, lineReport, lineShare, quitGroup, quitImage, quitTv, shareGroup, shareImage,
          shareTv, tvReport);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // names the layout entry that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_partner_feeds layout to typed fields so callers can reach its views without
 * their own lookups. Each inflate overload inflates the layout and hands the root to bind. bind
 * looks up eleven required child views by id in a fixed order and builds the binding only when all
 * of them are found. A missing view stops the lookups and raises a NullPointerException naming its
 * id, so a built binding never holds a null field.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.partner.PartnerFeedsRecyclerView;

public final class ActivityPartnerFeedsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind fills it by casting the view it is given
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PartnerFeedsRecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Space statusBar;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vPublishBg;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPartnerFeedsBinding(@NonNull ConstraintLayout root, @NonNull TextView btnPublish,
      @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull ImageView ivBack, @NonNull PartnerFeedsRecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Space statusBar,
      @NonNull MediumBoldTextView tvTitle, @NonNull View vLine, @NonNull View vPublishBg) {
    this.root = root;
    this.btnPublish = btnPublish;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.ivBack = ivBack;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vPublishBg = vPublishBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPartnerFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into
    // LayoutParams, and the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching
    // happens in the explicit addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_partner_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerFeedsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    // Each step stores the id before its lookup, so a null result leaves the id of exactly that
    // view; only the first missing view in this order is reported, e.g. with btn_publish found but
    // emptyGroup and v_line absent, the message names emptyGroup.
    missingId: {
      id = R.id.btn_publish;
      TextView btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listView;
      PartnerFeedsRecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      Space statusBar = rootView.findViewById(id);
      if (statusBar == null) {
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

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ActivityPartnerFeedsBinding((ConstraintLayout) rootView, btnPublish, emptyGroup,
          emptyImage, emptyText, ivBack, listView, refreshLayout, statusBar, tvTitle, vLine,
          vPublishBg);
    }
    // getResourceName returns the full package:type/entry name, so the message names the view as
    // ...:id/v_line rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

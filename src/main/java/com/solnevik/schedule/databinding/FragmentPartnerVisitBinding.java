/*
 * Inflates or wraps the fragment_partner_visit layout and exposes a ConstraintLayout root with
 * eight children found by id. These are two Groups, three ImageViews, a TextView, a RecyclerView
 * and a SmartRefreshLayout. bind resolves them in field order and throws a NullPointerException
 * naming the first one missing. rootLayout is the root view itself, taken between the lookups, so
 * it equals getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class FragmentPartnerVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  /**
   * A second ConstraintLayout Group, separate from emptyGroup, each applying its visibility to the
   * views it references.
   */
  @NonNull
  public final Group noVipGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView unlockFlag;

  @NonNull
  public final ImageView unlockImage;

  private FragmentPartnerVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull RecyclerView listView, @NonNull Group noVipGroup,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView unlockFlag, @NonNull ImageView unlockImage) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.listView = listView;
    this.noVipGroup = noVipGroup;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.unlockFlag = unlockFlag;
    this.unlockImage = unlockImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView does the attaching, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_partner_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerVisitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups stop at the first null. If noVipGroup and unlockImage are both missing, only
      // noVipGroup is named.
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

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noVipGroup;
      Group noVipGroup = rootView.findViewById(id);
      if (noVipGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup and without touching id. If unlockFlag is missing
      // later, id correctly names unlockFlag, not anything tied to this step. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.unlockFlag;
      ImageView unlockFlag = rootView.findViewById(id);
      if (unlockFlag == null) {
        break missingId;
      }

      id = R.id.unlockImage;
      ImageView unlockImage = rootView.findViewById(id);
      if (unlockImage == null) {
        break missingId;
      }

      // All eight looked-up views are non-null at this point, and rootLayout repeats the root
      // passed as the first argument.
      return new FragmentPartnerVisitBinding((ConstraintLayout) rootView, emptyGroup, emptyImage,
          emptyText, listView, noVipGroup, refreshLayout, rootLayout, unlockFlag, unlockImage);
    }
    // id holds the failed lookup, which getResourceName turns into package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

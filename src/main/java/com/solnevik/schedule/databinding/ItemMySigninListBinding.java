/*
 * Binds the item_my_signin_list layout, whose root is an AllScheduleSwipMenuLayout, to typed
 * public fields. inflate hands the inflated root to bind, which looks up eight child views by id
 * in order. A missing view makes bind throw a NullPointerException naming the first id not found.
 * The swipeLayout field needs no lookup, because it is the root itself, so swipeLayout and getRoot
 * refer to the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout;

public final class ItemMySigninListBinding implements ViewBinding {
  @NonNull
  private final AllScheduleSwipMenuLayout rootView;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final ImageView officialFlag;

  @NonNull
  public final ImageView signCoverImage;

  @NonNull
  public final TextView signInNameTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final AllScheduleSwipMenuLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView unitTv;

  /**
   * Private, so bind is the only source of instances; rootView and swipeLayout always receive the
   * same object.
   */
  private ItemMySigninListBinding(@NonNull AllScheduleSwipMenuLayout rootView,
      @NonNull TextView daysTv, @NonNull TextView editTv, @NonNull ImageView officialFlag,
      @NonNull ImageView signCoverImage, @NonNull TextView signInNameTv,
      @NonNull TextView startTimeTv, @NonNull AllScheduleSwipMenuLayout swipeLayout,
      @NonNull TextView tvDelete, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.daysTv = daysTv;
    this.editTv = editTv;
    this.officialFlag = officialFlag;
    this.signCoverImage = signCoverImage;
    this.signInNameTv = signInNameTv;
    this.startTimeTv = startTimeTv;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public AllScheduleSwipMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySigninListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root returned is the layout's own view that bind casts;
   * parent only shapes its layout params. With attachToParent true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static ItemMySigninListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_signin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySigninListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.daysTv;
      TextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.officialFlag;
      ImageView officialFlag = rootView.findViewById(id);
      if (officialFlag == null) {
        break missingId;
      }

      id = R.id.signCoverImage;
      ImageView signCoverImage = rootView.findViewById(id);
      if (signCoverImage == null) {
        break missingId;
      }

      id = R.id.signInNameTv;
      TextView signInNameTv = rootView.findViewById(id);
      if (signInNameTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      // No findViewById here, because the swipe layout is the root. id is left at the previous
      // lookup, and a root of another type ends bind with ClassCastException, not the missing-view
      // exception.
      AllScheduleSwipMenuLayout swipeLayout = (AllScheduleSwipMenuLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ItemMySigninListBinding((AllScheduleSwipMenuLayout) rootView, daysTv, editTv,
          officialFlag, signCoverImage, signInNameTv, startTimeTv, swipeLayout, tvDelete, unitTv);
    }
    // Example: if daysTv and editTv are found but officialFlag is not, id still holds
    // R.id.officialFlag and the message ends with "id/officialFlag"; the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

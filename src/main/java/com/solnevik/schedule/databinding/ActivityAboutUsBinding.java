/*
 * Wraps the about-us layout's views in one object that holds a typed, non-null reference to each
 * required child. inflate builds the view tree and passes its root to bind. Callers may also call
 * bind directly on a tree they already have. bind looks each child up by id in a fixed order and
 * either returns a fully filled instance or throws, naming the first id it could not find, so an
 * instance never holds only some of its views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

import me.simple.building.BuildingRecyclerView;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final BuildingRecyclerView recy;

  @NonNull
  public final BuildingRecyclerView recyOfficial;

  @NonNull
  public final TextView tvTd;

  @NonNull
  public final View vFake;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonTitleView commonTitle, @NonNull TextView logoutTv,
      @NonNull BuildingRecyclerView recy, @NonNull BuildingRecyclerView recyOfficial,
      @NonNull TextView tvTd, @NonNull View vFake) {
    this.rootLayout = rootLayout;
    this.commonTitle = commonTitle;
    this.logoutTv = logoutTv;
    this.recy = recy;
    this.recyOfficial = recyOfficial;
    this.tvTd = tvTd;
    this.vFake = vFake;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the ConstraintLayout
   * API without a cast; it is the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // while the call still returns the inflated root, not the parent. The root is then attached by
    // hand only when asked. If attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id whose view was absent. For
    // example, if common_title resolves but logout_tv does not, the message names logout_tv.
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitleView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.recy;
      BuildingRecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.recy_official;
      BuildingRecyclerView recyOfficial = rootView.findViewById(id);
      if (recyOfficial == null) {
        break missingId;
      }

      id = R.id.tv_td;
      TextView tvTd = rootView.findViewById(id);
      if (tvTd == null) {
        break missingId;
      }

      id = R.id.v_fake;
      View vFake = rootView.findViewById(id);
      if (vFake == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here instead of the missing-id error.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, commonTitle, logoutTv, recy,
          recyOfficial, tvTd, vFake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

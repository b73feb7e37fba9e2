/*
 * Binds guide_step5_layout, whose ConstraintLayout root carries a Guideline and an ImageView.
 * inflate creates the tree and hands it to bind. bind looks up the two children in order, builds
 * the holder on success and otherwise throws with the resource name of the first id not found. The
 * root is exposed twice: privately through getRoot and publicly as rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class GuideStep5LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView settingWeek;

  private GuideStep5LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView settingWeek) {
    this.rootView = rootView;
    this.guide = guide;
    this.rootLayout = rootLayout;
    this.settingWeek = settingWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStep5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent. A true
    // attachToParent then needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.guide_step5_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep5LayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a looked-up child, so it can never trigger the
      // missing-id path and refers to the same object getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.setting_week;
      ImageView settingWeek = rootView.findViewById(id);
      if (settingWeek == null) {
        break missingId;
      }

      return new GuideStep5LayoutBinding((ConstraintLayout) rootView, guide, rootLayout,
          settingWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

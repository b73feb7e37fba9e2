/*
 * Gives typed access to the item_sign_group_password_switch layout: a ConstraintLayout root with a
 * name label, a SwitchButton plus a separate v_switch view, and password views with a
 * ConstraintLayout Group and a click area. Inflation always goes through bind. Bind looks up the
 * six children in a fixed order and stops at the first one absent, reporting its resource name in
 * a NullPointerException. Otherwise the fields are set once and never change.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ItemSignGroupPasswordSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View passwordClickArea;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final View vSwitch;

  private ItemSignGroupPasswordSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View passwordClickArea, @NonNull Group passwordGroup,
      @NonNull TextView passwordTv, @NonNull SwitchButton switcher,
      @NonNull MediumBoldTextView tvName, @NonNull View vSwitch) {
    this.rootView = rootView;
    this.passwordClickArea = passwordClickArea;
    this.passwordGroup = passwordGroup;
    this.passwordTv = passwordTv;
    this.switcher = switcher;
    this.tvName = tvName;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupPasswordSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupPasswordSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the inflated root for bind, not parent.
    // When attachToParent is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sign_group_password_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupPasswordSwitchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.passwordClickArea;
      View passwordClickArea = rootView.findViewById(id);
      if (passwordClickArea == null) {
        break missingId;
      }

      id = R.id.passwordGroup;
      Group passwordGroup = rootView.findViewById(id);
      if (passwordGroup == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      TextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = rootView.findViewById(id);
      if (vSwitch == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast to ConstraintLayout, so a
      // tree whose root is another type throws ClassCastException here even if every id matched.
      return new ItemSignGroupPasswordSwitchBinding((ConstraintLayout) rootView,
          passwordClickArea, passwordGroup, passwordTv, switcher, tvName, vSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_management_special_room layout to typed fields so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated tree to bind. Both paths end in bind, which finds every
 * required view under the root and only then calls the private constructor. A binding therefore
 * exists only when all eleven child entries were found, and it keeps those references for as long
 * as it is held.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityManagementSpecialRoomBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. The child fields, by contrast, are public final
   * and are set once, in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnCreate;

  @NonNull
  public final MediumBoldTextView btnCreateDiamond;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final View numberDivider;

  @NonNull
  public final RecyclerView rvNumber;

  @NonNull
  public final RecyclerView rvTheme;

  /**
   * Holds a nested binding for the included toolbar layout rather than the raw view found under
   * tl_title, so its own children are reached through this object.
   */
  @NonNull
  public final LayoutToolbarSpecialBinding tlTitle;

  @NonNull
  public final TextView tvChooseNumber;

  @NonNull
  public final TextView tvChooseTheme;

  @NonNull
  public final View vBottomFake;

  @NonNull
  public final View vPanelBg;

  /**
   * Private so that bind is the only way to build an instance. Its argument order must match the
   * call in bind: several parameters share a type, and a swapped pair would still compile but bind
   * the wrong views.
   */
  private ActivityManagementSpecialRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnCreate, @NonNull MediumBoldTextView btnCreateDiamond,
      @NonNull FrameLayout flEmpty, @NonNull View numberDivider, @NonNull RecyclerView rvNumber,
      @NonNull RecyclerView rvTheme, @NonNull LayoutToolbarSpecialBinding tlTitle,
      @NonNull TextView tvChooseNumber, @NonNull TextView tvChooseTheme,
      @NonNull View vBottomFake, @NonNull View vPanelBg) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnCreateDiamond = btnCreateDiamond;
    this.flEmpty = flEmpty;
    this.numberDivider = numberDivider;
    this.rvNumber = rvNumber;
    this.rvTheme = rvTheme;
    this.tlTitle = tlTitle;
    this.tvChooseNumber = tvChooseNumber;
    this.tvChooseTheme = tvChooseTheme;
    this.vBottomFake = vBottomFake;
    this.vPanelBg = vPanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagementSpecialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagementSpecialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The view is added by hand below, which means attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_management_special_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagementSpecialRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_create;
      MediumBoldTextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_create_diamond;
      MediumBoldTextView btnCreateDiamond = rootView.findViewById(id);
      if (btnCreateDiamond == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.numberDivider;
      View numberDivider = rootView.findViewById(id);
      if (numberDivider == null) {
        break missingId;
      }

      id = R.id.rv_number;
      RecyclerView rvNumber = rootView.findViewById(id);
      if (rvNumber == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = rootView.findViewById(id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tl_title;
      // Looked up as a plain View because it is the root of an included layout; the typed nested
      // binding is built from it on the next step.
      View tlTitle = rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }
      LayoutToolbarSpecialBinding binding_tlTitle = LayoutToolbarSpecialBinding.bind(tlTitle);

      id = R.id.tv_choose_number;
      TextView tvChooseNumber = rootView.findViewById(id);
      if (tvChooseNumber == null) {
        break missingId;
      }

      id = R.id.tv_choose_theme;
      TextView tvChooseTheme = rootView.findViewById(id);
      if (tvChooseTheme == null) {
        break missingId;
      }

      id = R.id.v_bottom_fake;
      View vBottomFake = rootView.findViewById(id);
      if (vBottomFake == null) {
        break missingId;
      }

      id = R.id.v_panel_bg;
      View vPanelBg = rootView.findViewById(id);
      if (vPanelBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view exception, if the layout's root
      // is not a ConstraintLayout.
      return new ActivityManagementSpecialRoomBinding((ConstraintLayout) rootView, btnCreate,
          btnCreateDiamond, flEmpty, numberDivider, rvNumber, rvTheme, binding_tlTitle,
          tvChooseNumber, tvChooseTheme, vBottomFake, vPanelBg);
    }
    // id still holds the lookup that failed, so the message names that view. For example, it ends
    // in "com.solnevik.schedule:id/rv_theme" when only the theme list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

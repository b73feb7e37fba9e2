/*
 * Gives typed, non-null access to sixteen required views of the activity_special_class_room_create
 * layout, whose root must be a ConstraintLayout. Both inflate overloads build the view tree and
 * pass its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each id in a fixed order and builds an instance only when every lookup succeeds. The
 * first absent id ends the search with an exception naming it. All fields are final and set once,
 * so an instance stays tied to the tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivitySpecialClassRoomCreateBinding implements ViewBinding {
  /**
   * Holds the same object bind was given, cast to ConstraintLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnCreate;

  @NonNull
  public final MediumBoldTextView btnCreateDiamond;

  /**
   * The three Group fields rely on the cast in bind, so the layout must declare these ids on Group
   * instances or a ClassCastException follows.
   */
  @NonNull
  public final Group cgDuration;

  @NonNull
  public final Group cgNumber;

  @NonNull
  public final Group cgTheme;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView rvDuration;

  @NonNull
  public final RecyclerView rvNumber;

  @NonNull
  public final RecyclerView rvTheme;

  /**
   * This is a nested binding rather than a view: bind passes the view found under R.id.tl_title to
   * LayoutToolbarSpecialBinding.bind, and toolbar children are reached through it.
   */
  @NonNull
  public final LayoutToolbarSpecialBinding tlTitle;

  @NonNull
  public final TextView tvChooseDuration;

  @NonNull
  public final TextView tvChooseNumber;

  @NonNull
  public final TextView tvChooseTheme;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View vBottomFake;

  @NonNull
  public final View vPanelBg;

  private ActivitySpecialClassRoomCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnCreate, @NonNull MediumBoldTextView btnCreateDiamond,
      @NonNull Group cgDuration, @NonNull Group cgNumber, @NonNull Group cgTheme,
      @NonNull FrameLayout flEmpty, @NonNull RecyclerView rvDuration,
      @NonNull RecyclerView rvNumber, @NonNull RecyclerView rvTheme,
      @NonNull LayoutToolbarSpecialBinding tlTitle, @NonNull TextView tvChooseDuration,
      @NonNull TextView tvChooseNumber, @NonNull TextView tvChooseTheme, @NonNull TextView tvDate,
      @NonNull View vBottomFake, @NonNull View vPanelBg) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnCreateDiamond = btnCreateDiamond;
    this.cgDuration = cgDuration;
    this.cgNumber = cgNumber;
    this.cgTheme = cgTheme;
    this.flEmpty = flEmpty;
    this.rvDuration = rvDuration;
    this.rvNumber = rvNumber;
    this.rvTheme = rvTheme;
    this.tlTitle = tlTitle;
    this.tvChooseDuration = tvChooseDuration;
    this.tvChooseNumber = tvChooseNumber;
    this.tvChooseTheme = tvChooseTheme;
    this.tvDate = tvDate;
    this.vBottomFake = vBottomFake;
    this.vPanelBg = vPanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, which is valid because bind casts the root
    // before constructing, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySpecialClassRoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_* attributes are not turned into
    // layout params, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialClassRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here because LayoutInflater returns parent itself when
    // attaching. Keeping it false makes root the layout's own root view, which bind needs. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_special_class_room_create, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialClassRoomCreateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view found
    // missing.
    int id;
    // Each failed check breaks to the throw after this block, and only a full pass reaches the
    // return. When several ids are missing, the earliest lookup here is the one reported.
    missingId: {
      id = R.id.btn_create;
      // findViewById searches rootView and its descendants. A view under this id that is not a
      // MediumBoldTextView fails the cast with ClassCastException instead of the missing-view
      // error.
      MediumBoldTextView btnCreate = (MediumBoldTextView) rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_create_diamond;
      MediumBoldTextView btnCreateDiamond = (MediumBoldTextView) rootView.findViewById(id);
      if (btnCreateDiamond == null) {
        break missingId;
      }

      id = R.id.cg_duration;
      Group cgDuration = (Group) rootView.findViewById(id);
      if (cgDuration == null) {
        break missingId;
      }

      id = R.id.cg_number;
      Group cgNumber = (Group) rootView.findViewById(id);
      if (cgNumber == null) {
        break missingId;
      }

      id = R.id.cg_theme;
      Group cgTheme = (Group) rootView.findViewById(id);
      if (cgTheme == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = (FrameLayout) rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.rv_duration;
      RecyclerView rvDuration = (RecyclerView) rootView.findViewById(id);
      if (rvDuration == null) {
        break missingId;
      }

      id = R.id.rv_number;
      RecyclerView rvNumber = (RecyclerView) rootView.findViewById(id);
      if (rvNumber == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = (RecyclerView) rootView.findViewById(id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tl_title;
      View tlTitle = rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }
      // The toolbar binding is built right after its own null check, before the remaining lookups,
      // so any exception from LayoutToolbarSpecialBinding.bind surfaces ahead of the
      // tv_choose_duration check.
      LayoutToolbarSpecialBinding binding_tlTitle = LayoutToolbarSpecialBinding.bind(tlTitle);

      id = R.id.tv_choose_duration;
      TextView tvChooseDuration = (TextView) rootView.findViewById(id);
      if (tvChooseDuration == null) {
        break missingId;
      }

      id = R.id.tv_choose_number;
      TextView tvChooseNumber = (TextView) rootView.findViewById(id);
      if (tvChooseNumber == null) {
        break missingId;
      }

      id = R.id.tv_choose_theme;
      TextView tvChooseTheme = (TextView) rootView.findViewById(id);
      if (tvChooseTheme == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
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

      // The root is cast only after all children are found, so a root of another class passes
      // every lookup and then throws ClassCastException here.
      return new ActivitySpecialClassRoomCreateBinding((ConstraintLayout) rootView, btnCreate,
          btnCreateDiamond, cgDuration, cgNumber, cgTheme, flEmpty, rvDuration, rvNumber, rvTheme,
          binding_tlTitle, tvChooseDuration, tvChooseNumber, tvChooseTheme, tvDate, vBottomFake,
          vPanelBg);
    }
    // getResourceName gives "package:type/entry", e.g. "com.solnevik.schedule:id/tv_date" when
    // tvDate is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

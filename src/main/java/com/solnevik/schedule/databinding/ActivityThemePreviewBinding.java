/*
 * Gives typed access to the views of the activity_theme_preview layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind, and bind can also be called directly on a
 * root that was inflated elsewhere. bind resolves every required id beneath the root in a fixed
 * order. It either builds an instance with all fields set or throws, naming the first id it could
 * not find. The included schedule item is handed to ItemScheduleBinding, and the root itself
 * serves as the coordinatorLayout field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityThemePreviewBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; kept private and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView alphaValueTv;

  @NonNull
  public final FrameLayout bottomSheet;

  /**
   * Not found by id: bind casts the root itself into this field, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View indicator;

  /**
   * Nested binding for the included schedule item; views inside the include are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final ItemScheduleBinding itemSchedule;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final SeekBar seekBarAlpha;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final LinearLayout viewAddBackground;

  @NonNull
  public final LinearLayout viewBackground;

  @NonNull
  public final LinearLayout viewChangeAlpha;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityThemePreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView alphaValueTv, @NonNull FrameLayout bottomSheet, @NonNull View indicator,
      @NonNull ItemScheduleBinding itemSchedule, @NonNull RoundedImageView ivCover,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView rvFont,
      @NonNull SeekBar seekBarAlpha, @NonNull SToolbar toolbar, @NonNull FrameLayout topBar,
      @NonNull LinearLayout viewAddBackground, @NonNull LinearLayout viewBackground,
      @NonNull LinearLayout viewChangeAlpha) {
    this.rootView = rootView;
    this.alphaValueTv = alphaValueTv;
    this.bottomSheet = bottomSheet;
    this.indicator = indicator;
    this.itemSchedule = itemSchedule;
    this.ivCover = ivCover;
    this.coordinatorLayout = coordinatorLayout;
    this.rvFont = rvFont;
    this.seekBarAlpha = seekBarAlpha;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.viewAddBackground = viewAddBackground;
    this.viewBackground = viewBackground;
    this.viewChangeAlpha = viewChangeAlpha;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root element are not applied and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the view is added by hand afterwards. Passing parent
    // still lets the inflater build layout params for the root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding that resource,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.alpha_value_tv;
      TextView alphaValueTv = rootView.findViewById(id);
      if (alphaValueTv == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemSchedule;
      View itemSchedule = rootView.findViewById(id);
      if (itemSchedule == null) {
        break missingId;
      }
      // The include's root view is passed to ItemScheduleBinding.bind, which resolves the views
      // inside it.
      ItemScheduleBinding binditemSchedule = ItemScheduleBinding.bind(itemSchedule);

      id = R.id.ivCover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // No lookup here: a root that is not a CoordinatorLayout fails with ClassCastException
      // rather than with the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.rvFont;
      RecyclerView rvFont = rootView.findViewById(id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.seekBarAlpha;
      SeekBar seekBarAlpha = rootView.findViewById(id);
      if (seekBarAlpha == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewAddBackground;
      LinearLayout viewAddBackground = rootView.findViewById(id);
      if (viewAddBackground == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      LinearLayout viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewChangeAlpha;
      LinearLayout viewChangeAlpha = rootView.findViewById(id);
      if (viewChangeAlpha == null) {
        break missingId;
      }

      return new ActivityThemePreviewBinding((CoordinatorLayout) rootView, alphaValueTv,
          bottomSheet, indicator, binditemSchedule, ivCover, coordinatorLayout, rvFont,
          seekBarAlpha, toolbar, topBar, viewAddBackground, viewBackground, viewChangeAlpha);
    }
    // Ids are checked in alphabetical order of their names. If both rvFont and toolbar are absent,
    // only rvFont is reported, by its full resource name, because the break skips the toolbar
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

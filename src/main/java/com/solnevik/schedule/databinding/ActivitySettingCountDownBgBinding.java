/*
 * Holds typed references to the child views of the activity_setting_count_down_bg layout, whose
 * root is a CoordinatorLayout. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up twenty-four children by id in a fixed order, casting each to its declared type,
 * and stops at the first one that is missing. The root is not looked up but is used twice: as the
 * private rootLayout and as the public coordinatorLayout field. Only when all lookups and casts
 * succeed does the private constructor store the references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.AdJustPicturePropertyProgressBar;
import com.solnevik.schedule.widgets.ChangeCountDownBgViewGroup;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySettingCountDownBgBinding implements ViewBinding {
  /**
   * The same object as the public coordinatorLayout field, since bind passes rootView for both.
   * Callers get it through getRoot or that field alike.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * adjustBlurryBar and adjustLightBar share one custom class; bind distinguishes them only by id,
   * so swapping their ids in the layout would swap the fields silently.
   */
  @NonNull
  public final AdJustPicturePropertyProgressBar adjustBlurryBar;

  @NonNull
  public final AdJustPicturePropertyProgressBar adjustLightBar;

  @NonNull
  public final CheckBox blackCheck;

  @NonNull
  public final View blackClickArea;

  @NonNull
  public final TextView blackStyleTv;

  @NonNull
  public final TextView blurryTv;

  /**
   * Declared with the custom ChangeCountDownBgViewGroup type, so the view under this id in the
   * layout must be that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ChangeCountDownBgViewGroup bottomContainer;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final TextView countDownNameTv;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final View divider;

  @NonNull
  public final View imageCover;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetSplash;

  /**
   * Not found by id like the other fields. bind assigns the root view itself, so this and getRoot
   * return one and the same instance.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView settingOthersTv;

  @NonNull
  public final TextView targetTimeTv;

  @NonNull
  public final TextView textFlag;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final CheckBox whiteCheck;

  @NonNull
  public final View whiteClickArea;

  @NonNull
  public final TextView whiteStyleTv;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores references
   * without checks, because bind has already ruled out null for each argument.
   */
  private ActivitySettingCountDownBgBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AdJustPicturePropertyProgressBar adjustBlurryBar,
      @NonNull AdJustPicturePropertyProgressBar adjustLightBar, @NonNull CheckBox blackCheck,
      @NonNull View blackClickArea, @NonNull TextView blackStyleTv, @NonNull TextView blurryTv,
      @NonNull ChangeCountDownBgViewGroup bottomContainer, @NonNull FrameLayout bottomSheet,
      @NonNull TextView countDownNameTv, @NonNull TextView daysTv, @NonNull View divider,
      @NonNull View imageCover, @NonNull TextView lightText, @NonNull RecyclerView recyclerView,
      @NonNull TextView resetSplash, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView selectImage, @NonNull TextView settingOthersTv,
      @NonNull TextView targetTimeTv, @NonNull TextView textFlag, @NonNull TextView textTv,
      @NonNull SToolbar toolBar, @NonNull CheckBox whiteCheck, @NonNull View whiteClickArea,
      @NonNull TextView whiteStyleTv) {
    this.rootLayout = rootLayout;
    this.adjustBlurryBar = adjustBlurryBar;
    this.adjustLightBar = adjustLightBar;
    this.blackCheck = blackCheck;
    this.blackClickArea = blackClickArea;
    this.blackStyleTv = blackStyleTv;
    this.blurryTv = blurryTv;
    this.bottomContainer = bottomContainer;
    this.bottomSheet = bottomSheet;
    this.countDownNameTv = countDownNameTv;
    this.daysTv = daysTv;
    this.divider = divider;
    this.imageCover = imageCover;
    this.lightText = lightText;
    this.recyclerView = recyclerView;
    this.resetSplash = resetSplash;
    this.coordinatorLayout = coordinatorLayout;
    this.selectImage = selectImage;
    this.settingOthersTv = settingOthersTv;
    this.targetTimeTv = targetTimeTv;
    this.textFlag = textFlag;
    this.textTv = textTv;
    this.toolBar = toolBar;
    this.whiteCheck = whiteCheck;
    this.whiteClickArea = whiteClickArea;
    this.whiteStyleTv = whiteStyleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingCountDownBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means LayoutInflater applies no parent layout params, so layout_ attributes on the
    // root element have no effect here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCountDownBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only provides layout params and the
    // root stays detached until the addView below.
    View root = inflater.inflate(R.layout.activity_setting_count_down_bg, parent, false);
    // addView is called on parent, so passing true for attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout missing any expected id fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCountDownBgBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      // Lookups run in field order. findViewById checks the root and every descendant and returns
      // the first match, so each id is expected to pick out the intended view.
      id = R.id.adjustBlurryBar;
      // A view found under this id but of another class fails this cast with ClassCastException,
      // which is a different failure from the missing-view exception at the end.
      AdJustPicturePropertyProgressBar adjustBlurryBar = (AdJustPicturePropertyProgressBar) rootView.findViewById(id);
      if (adjustBlurryBar == null) {
        break missingId;
      }

      id = R.id.adjustLightBar;
      AdJustPicturePropertyProgressBar adjustLightBar = (AdJustPicturePropertyProgressBar) rootView.findViewById(id);
      if (adjustLightBar == null) {
        break missingId;
      }

      id = R.id.blackCheck;
      CheckBox blackCheck = (CheckBox) rootView.findViewById(id);
      if (blackCheck == null) {
        break missingId;
      }

      id = R.id.blackClickArea;
      View blackClickArea = rootView.findViewById(id);
      if (blackClickArea == null) {
        break missingId;
      }

      id = R.id.blackStyleTv;
      TextView blackStyleTv = (TextView) rootView.findViewById(id);
      if (blackStyleTv == null) {
        break missingId;
      }

      id = R.id.blurryTv;
      TextView blurryTv = (TextView) rootView.findViewById(id);
      if (blurryTv == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ChangeCountDownBgViewGroup bottomContainer = (ChangeCountDownBgViewGroup) rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = (FrameLayout) rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.countDownNameTv;
      TextView countDownNameTv = (TextView) rootView.findViewById(id);
      if (countDownNameTv == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysTv = (TextView) rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageCover;
      View imageCover = rootView.findViewById(id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.lightText;
      TextView lightText = (TextView) rootView.findViewById(id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetSplash;
      TextView resetSplash = (TextView) rootView.findViewById(id);
      if (resetSplash == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence. If the root is not a CoordinatorLayout,
      // ClassCastException is thrown here, after the first fifteen lookups passed but before the
      // remaining nine are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.selectImage;
      ImageView selectImage = (ImageView) rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.settingOthersTv;
      TextView settingOthersTv = (TextView) rootView.findViewById(id);
      if (settingOthersTv == null) {
        break missingId;
      }

      id = R.id.targetTimeTv;
      TextView targetTimeTv = (TextView) rootView.findViewById(id);
      if (targetTimeTv == null) {
        break missingId;
      }

      id = R.id.textFlag;
      TextView textFlag = (TextView) rootView.findViewById(id);
      if (textFlag == null) {
        break missingId;
      }

      id = R.id.textTv;
      TextView textTv = (TextView) rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = (SToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.whiteCheck;
      CheckBox whiteCheck = (CheckBox) rootView.findViewById(id);
      if (whiteCheck == null) {
        break missingId;
      }

      id = R.id.whiteClickArea;
      View whiteClickArea = rootView.findViewById(id);
      if (whiteClickArea == null) {
        break missingId;
      }

      id = R.id.whiteStyleTv;
      TextView whiteStyleTv = (TextView) rootView.findViewById(id);
      if (whiteStyleTv == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout. This is the same object as coordinatorLayout, so
      // the two references cannot diverge.
      return new ActivitySettingCountDownBgBinding((CoordinatorLayout) rootView, adjustBlurryBar,
          adjustLightBar, blackCheck, blackClickArea, blackStyleTv, blurryTv, bottomContainer,
          bottomSheet, countDownNameTv, daysTv, divider, imageCover, lightText, recyclerView,
          resetSplash, coordinatorLayout, selectImage, settingOthersTv, targetTimeTv, textFlag,
          textTv, toolBar, whiteCheck, whiteClickArea, whiteStyleTv);
    }
    // Only reached by a break, so id names the first missing view. For example, if every view up
    // to recyclerView exists but resetSplash does not, id is R.id.resetSplash and the name ends in
    // id/resetSplash.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need not declare it; the message
    // carries the resolved resource name rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

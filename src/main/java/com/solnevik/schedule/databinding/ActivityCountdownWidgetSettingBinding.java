/*
 * Binds the activity_countdown_widget_setting layout to typed public final fields, mixing platform
 * views with project widget classes such as AdJustPicturePropertyProgressBar,
 * ChangeCountDownBgViewGroup and SToolbar. The inflate overloads create the tree, attach it to a
 * parent only when asked, and pass the root to bind. bind resolves twenty-four ids one after
 * another, reuses the root for contentLayout, and stops at the first absent id with a
 * NullPointerException carrying that id's resource name. A binding therefore only exists once the
 * whole tree has been checked, and getRoot and contentLayout refer to the same view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.AdJustPicturePropertyProgressBar;
import com.solnevik.schedule.widgets.ChangeCountDownBgViewGroup;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityCountdownWidgetSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view here and into contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AdJustPicturePropertyProgressBar adjustBlurryBar;

  @NonNull
  public final AdJustPicturePropertyProgressBar adjustLightBar;

  @NonNull
  public final CheckBox blackCheck;

  /**
   * Typed as plain View, so the layout may use any view class for this id and bind applies no
   * cast; divider and whiteClickArea work the same way.
   */
  @NonNull
  public final View blackClickArea;

  @NonNull
  public final TextView blackStyleTv;

  @NonNull
  public final TextView blurryTv;

  @NonNull
  public final ChangeCountDownBgViewGroup bottomContainer;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView lightText;

  /**
   * Field names are camelCase forms of the layout ids, so bind looks this one up as rb_middle, and
   * rbSmall as rb_small.
   */
  @NonNull
  public final RadioButton rbMiddle;

  @NonNull
  public final RadioButton rbSmall;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetSplash;

  @NonNull
  public final RadioGroup rgGroup;

  /**
   * Filled with the root view itself rather than a lookup, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView settingOthersTv;

  @NonNull
  public final TextView textFlag;

  @NonNull
  public final TextView textTv;

  /**
   * Spelled toolBar because its layout id is toolBar, unlike the toolbar fields of the other
   * count-down bindings here.
   */
  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final ImageView vTop;

  /**
   * Declared as RecyclerView, so the element with id vp_widget_pager must be a RecyclerView or
   * subclass for bind's cast to pass.
   */
  @NonNull
  public final RecyclerView vpWidgetPager;

  @NonNull
  public final CheckBox whiteCheck;

  @NonNull
  public final View whiteClickArea;

  @NonNull
  public final TextView whiteStyleTv;

  /**
   * Arguments are positional and several share a type, so swapping two of the same type, such as
   * adjustBlurryBar and adjustLightBar, would still compile but store the wrong view in each
   * field.
   */
  private ActivityCountdownWidgetSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AdJustPicturePropertyProgressBar adjustBlurryBar,
      @NonNull AdJustPicturePropertyProgressBar adjustLightBar, @NonNull CheckBox blackCheck,
      @NonNull View blackClickArea, @NonNull TextView blackStyleTv, @NonNull TextView blurryTv,
      @NonNull ChangeCountDownBgViewGroup bottomContainer, @NonNull FrameLayout bottomSheet,
      @NonNull View divider, @NonNull TextView lightText, @NonNull RadioButton rbMiddle,
      @NonNull RadioButton rbSmall, @NonNull RecyclerView recyclerView,
      @NonNull TextView resetSplash, @NonNull RadioGroup rgGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView settingOthersTv,
      @NonNull TextView textFlag, @NonNull TextView textTv, @NonNull SToolbar toolBar,
      @NonNull ImageView vTop, @NonNull RecyclerView vpWidgetPager, @NonNull CheckBox whiteCheck,
      @NonNull View whiteClickArea, @NonNull TextView whiteStyleTv) {
    this.rootLayout = rootLayout;
    this.adjustBlurryBar = adjustBlurryBar;
    this.adjustLightBar = adjustLightBar;
    this.blackCheck = blackCheck;
    this.blackClickArea = blackClickArea;
    this.blackStyleTv = blackStyleTv;
    this.blurryTv = blurryTv;
    this.bottomContainer = bottomContainer;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.lightText = lightText;
    this.rbMiddle = rbMiddle;
    this.rbSmall = rbSmall;
    this.recyclerView = recyclerView;
    this.resetSplash = resetSplash;
    this.rgGroup = rgGroup;
    this.contentLayout = contentLayout;
    this.settingOthersTv = settingOthersTv;
    this.textFlag = textFlag;
    this.textTv = textTv;
    this.toolBar = toolBar;
    this.vTop = vTop;
    this.vpWidgetPager = vpWidgetPager;
    this.whiteCheck = whiteCheck;
    this.whiteClickArea = whiteClickArea;
    this.whiteStyleTv = whiteStyleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCountdownWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_countdown_widget_setting, parent, false);
    if (attachToParent) {
      // Attaching is done here, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownWidgetSettingBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; after a break it names the first view that was absent.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw at its end, so
    // only the first missing id in this order is reported. If both blurryTv and whiteCheck are
    // absent, the message names blurryTv.
    missingId: {
      id = R.id.adjustBlurryBar;
      // findViewById searches the root and its descendants; a view with this id but another class
      // throws a ClassCastException here rather than the missing-view error.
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
      // No cast, so any view carrying this id is accepted; only its absence stops the binding.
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

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lightText;
      TextView lightText = (TextView) rootView.findViewById(id);
      if (lightText == null) {
        break missingId;
      }

      // The layout id uses underscores; the field it fills is rbMiddle.
      id = R.id.rb_middle;
      RadioButton rbMiddle = (RadioButton) rootView.findViewById(id);
      if (rbMiddle == null) {
        break missingId;
      }

      id = R.id.rb_small;
      RadioButton rbSmall = (RadioButton) rootView.findViewById(id);
      if (rbSmall == null) {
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

      id = R.id.rg_group;
      RadioGroup rgGroup = (RadioGroup) rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so id is left as rg_group and no null check
      // applies; a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.settingOthersTv;
      TextView settingOthersTv = (TextView) rootView.findViewById(id);
      if (settingOthersTv == null) {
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

      id = R.id.v_top;
      ImageView vTop = (ImageView) rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vp_widget_pager;
      RecyclerView vpWidgetPager = (RecyclerView) rootView.findViewById(id);
      if (vpWidgetPager == null) {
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

      // Arguments follow the constructor's parameter order exactly; adding a view means updating
      // the field list, the constructor and this call together.
      return new ActivityCountdownWidgetSettingBinding((ConstraintLayout) rootView, adjustBlurryBar,
          adjustLightBar, blackCheck, blackClickArea, blackStyleTv, blurryTv, bottomContainer,
          bottomSheet, divider, lightText, rbMiddle, rbSmall, recyclerView, resetSplash, rgGroup,
          contentLayout, settingOthersTv, textFlag, textTv, toolBar, vTop, vpWidgetPager, whiteCheck,
          whiteClickArea, whiteStyleTv);
    }
    // getResourceName turns the saved id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_sleeping_bgm_setting layout, which holds two
 * picker views, a switch, a save button and some text and images. The inflate overloads create the
 * tree and call bind. bind looks up eight children by id in a fixed order and hands them, with the
 * root, to the private constructor. A failed lookup stops the search and raises an exception
 * naming that id, so any binding that exists has every field non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonUnitBackgroundTextPickerView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class DialogSleepingBgmSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView bgmTimerTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonUnitBackgroundTextPickerView hourPicker;

  @NonNull
  public final CommonUnitBackgroundTextPickerView minPicker;

  /**
   * Set by bind to the root view itself rather than found by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final SwitchButton switcher;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View titleView;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private DialogSleepingBgmSettingBinding(@NonNull ConstraintLayout root,
      @NonNull TextView bgmTimerTv, @NonNull ImageView closeImg,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CommonUnitBackgroundTextPickerView hourPicker,
      @NonNull CommonUnitBackgroundTextPickerView minPicker,
      @NonNull ConstraintLayout rootLayout, @NonNull Button saveBtn,
      @NonNull SwitchButton switcher, @NonNull View titleView) {
    this.root = root;
    this.bgmTimerTv = bgmTimerTv;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.hourPicker = hourPicker;
    this.minPicker = minPicker;
    this.rootLayout = rootLayout;
    this.saveBtn = saveBtn;
    this.switcher = switcher;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSleepingBgmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepingBgmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sleeping_bgm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepingBgmSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgmTimerTv;
      TextView bgmTimerTv = rootView.findViewById(id);
      if (bgmTimerTv == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      CommonUnitBackgroundTextPickerView hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minPicker;
      CommonUnitBackgroundTextPickerView minPicker = rootView.findViewById(id);
      if (minPicker == null) {
        break missingId;
      }

      // The root doubles as rootLayout. This cast, like the one in the return, throws
      // ClassCastException if the layout's root is some other type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.saveBtn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogSleepingBgmSettingBinding((ConstraintLayout) rootView, bgmTimerTv, closeImg,
          contentLayout, hourPicker, minPicker, rootLayout, saveBtn, switcher, titleView);
    }
    // Reached only by a break. For example, when minPicker is absent, id is R.id.minPicker;
    // bgmTimerTv through hourPicker were already found, and saveBtn onward were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

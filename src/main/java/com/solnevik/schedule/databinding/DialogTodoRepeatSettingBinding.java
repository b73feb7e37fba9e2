/*
 * Binds the dialog_todo_repeat_setting layout, exposing three TextPickerView pickers, several text
 * views, close and confirm images and two plain views as typed final fields. inflate creates the
 * view tree and passes it to bind, which resolves twelve ids in a fixed order. Only when every
 * lookup succeeds does it call the private constructor, so no field of a returned instance is
 * null. The first missing id ends bind with a NullPointerException carrying its resource name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

import me.simple.picker.widget.TextPickerView;

public final class DialogTodoRepeatSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView sureImg;

  @NonNull
  public final TextPickerView datePicker;

  @NonNull
  public final TextPickerView hourPicker;

  @NonNull
  public final TextPickerView minPicker;

  @NonNull
  public final MediumBoldTextView pointText;

  @NonNull
  public final MediumBoldTextView repeatText;

  @NonNull
  public final MediumBoldTextView repeatTextText;

  @NonNull
  public final MediumBoldTextView timeText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final View vDialogBg;

  @NonNull
  public final View vFakeView;

  /**
   * Called only from bind, after every view is found. The parameter order must match the argument
   * order in bind's return statement: several parameters share a type, such as hourPicker and
   * minPicker, so a swap would still compile and bind the wrong views.
   */
  private DialogTodoRepeatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull ImageView sureImg, @NonNull TextPickerView datePicker,
      @NonNull TextPickerView hourPicker, @NonNull TextPickerView minPicker,
      @NonNull MediumBoldTextView pointText, @NonNull MediumBoldTextView repeatText,
      @NonNull MediumBoldTextView repeatTextText, @NonNull MediumBoldTextView timeText,
      @NonNull MediumBoldTextView titleText, @NonNull View vDialogBg, @NonNull View vFakeView) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.sureImg = sureImg;
    this.datePicker = datePicker;
    this.hourPicker = hourPicker;
    this.minPicker = minPicker;
    this.pointText = pointText;
    this.repeatText = repeatText;
    this.repeatTextText = repeatTextText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.vDialogBg = vDialogBg;
    this.vFakeView = vFakeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodoRepeatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodoRepeatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_todo_repeat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodoRepeatSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each field takes its view from a differently named id, such as closeImg from iv_close and
      // datePicker from picker_date. The ids, not the field names, decide which views are bound.
      id = R.id.iv_close;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView sureImg = rootView.findViewById(id);
      if (sureImg == null) {
        break missingId;
      }

      id = R.id.picker_date;
      TextPickerView datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      TextPickerView hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.picker_min;
      TextPickerView minPicker = rootView.findViewById(id);
      if (minPicker == null) {
        break missingId;
      }

      id = R.id.tv_point;
      MediumBoldTextView pointText = rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      MediumBoldTextView repeatText = rootView.findViewById(id);
      if (repeatText == null) {
        break missingId;
      }

      // repeatTextText is bound to tv_repeat_text, which is separate from repeatText on tv_repeat;
      // both must be present.
      id = R.id.tv_repeat_text;
      MediumBoldTextView repeatTextText = rootView.findViewById(id);
      if (repeatTextText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MediumBoldTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // vDialogBg and vFakeView are typed as plain View, so callers get no subclass methods on
      // them without a cast.
      id = R.id.v_dialog_bg;
      View vDialogBg = rootView.findViewById(id);
      if (vDialogBg == null) {
        break missingId;
      }

      id = R.id.v_fake_view;
      View vFakeView = rootView.findViewById(id);
      if (vFakeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException, but
      // only after all twelve ids have been found.
      return new DialogTodoRepeatSettingBinding((ConstraintLayout) rootView, closeImg, sureImg,
          datePicker, hourPicker, minPicker, pointText, repeatText, repeatTextText, timeText,
          titleText, vDialogBg, vFakeView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

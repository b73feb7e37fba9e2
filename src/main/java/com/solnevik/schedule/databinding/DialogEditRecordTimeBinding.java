/*
 * Binds the record time editing dialog layout to typed fields for a DatePickerView from the
 * me.simple.picker library, close and confirm icons, a title image and several background views.
 * The inflate overloads create the root and pass it to bind, which resolves eight child ids in
 * order. It builds the binding only when each id is non-null and otherwise throws with the
 * resource name of the first missing id. rootView2 is the root itself cast to ConstraintLayout
 * rather than a looked-up child.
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

import me.simple.picker.datepicker.DatePickerView;

public final class DialogEditRecordTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The layout must declare this class or a subclass under pickerStartTime, since the assignment
   * in bind casts the found view and would throw ClassCastException otherwise.
   */
  @NonNull
  public final DatePickerView pickerStartTime;

  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final ImageView sureImg;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View whiteBg;

  private DialogEditRecordTimeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout,
      @NonNull DatePickerView pickerStartTime, @NonNull ConstraintLayout rootView2,
      @NonNull ImageView sureImg, @NonNull ImageView titleImage, @NonNull View viewBg,
      @NonNull View whiteBg) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.pickerStartTime = pickerStartTime;
    this.rootView2 = rootView2;
    this.sureImg = sureImg;
    this.titleImage = titleImage;
    this.viewBg = viewBg;
    this.whiteBg = whiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_edit_record_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditRecordTimeBinding bind(@NonNull View rootView) {
    int id;
    // bgView, viewBg and whiteBg are plain View fields, so their lookups check only that the id
    // exists, not the view's type.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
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

      id = R.id.pickerStartTime;
      DatePickerView pickerStartTime = rootView.findViewById(id);
      if (pickerStartTime == null) {
        break missingId;
      }

      // Cast before sureImg's lookup; a root of another type fails here with ClassCastException
      // rather than reaching the missing-id path.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.sureImg;
      ImageView sureImg = rootView.findViewById(id);
      if (sureImg == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.whiteBg;
      View whiteBg = rootView.findViewById(id);
      if (whiteBg == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which keeps the NonNull contract on the fields.
      return new DialogEditRecordTimeBinding((ConstraintLayout) rootView, bgView, closeImg,
          contentLayout, pickerStartTime, rootView2, sureImg, titleImage, viewBg, whiteBg);
    }
    // For example, a layout without whiteBg passes seven lookups, leaves id at R.id.whiteBg and
    // reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_todo_remind_time layout, exposing two picker views, close and confirm images,
 * background views and containers as typed final fields. inflate builds the tree and passes it to
 * bind, which resolves nine ids in order and casts the root to fill rootContainer. It calls the
 * private constructor only when every lookup succeeds. A missing id ends bind with
 * NullPointerException naming that id, so every field is non-null on any returned instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonBackgroundTextPickerView;

public final class DialogTodoRemindTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final CommonBackgroundTextPickerView hourPicker;

  @NonNull
  public final CommonBackgroundTextPickerView minPicker;

  /**
   * Holds the same object as rootView; it is taken from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView sureImg;

  @NonNull
  public final TextView titleImage;

  @NonNull
  public final View viewBg;

  /**
   * Called only by bind, once each view has been found.
   */
  private DialogTodoRemindTimeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull CommonBackgroundTextPickerView hourPicker,
      @NonNull CommonBackgroundTextPickerView minPicker,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView sureImg,
      @NonNull TextView titleImage, @NonNull View viewBg) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.hourPicker = hourPicker;
    this.minPicker = minPicker;
    this.rootContainer = rootContainer;
    this.sureImg = sureImg;
    this.titleImage = titleImage;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodoRemindTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodoRemindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the view is added below by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_todo_remind_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodoRemindTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bgView and viewBg are separate ids, and both must exist. The lookup order also decides
      // which id the exception names when several are missing.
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

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      CommonBackgroundTextPickerView hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minPicker;
      CommonBackgroundTextPickerView minPicker = rootView.findViewById(id);
      if (minPicker == null) {
        break missingId;
      }

      // This cast sits between the minPicker and sureImg lookups. A root that is not a
      // ConstraintLayout passes the first six checks and then throws ClassCastException here, so
      // in that case a missing sureImg, titleImage or viewBg is never reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.sureImg;
      ImageView sureImg = rootView.findViewById(id);
      if (sureImg == null) {
        break missingId;
      }

      id = R.id.titleImage;
      TextView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object here.
      return new DialogTodoRemindTimeBinding((ConstraintLayout) rootView, bgView, closeImg,
          contentLayout, divider, hourPicker, minPicker, rootContainer, sureImg, titleImage,
          viewBg);
    }
    // id holds the value set just before the failed lookup, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

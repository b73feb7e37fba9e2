/*
 * Binds the dialog_import_create_schedule layout to typed fields: an EditText, two ImageViews,
 * several TextViews and MediumBoldTextViews, and three plain Views, under a ConstraintLayout root.
 * inflate inflates the layout and hands the root to bind, and bind can also be called on a view
 * tree that already exists. bind runs thirteen lookups in a fixed order and throws a
 * NullPointerException naming the first ID that is absent. The field names do not match the IDs
 * they are bound to, so a maintainer has to read bind to see which view each field holds. This
 * binding has no layoutRoot field; the root is reached only through getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogImportCreateScheduleBinding implements ViewBinding {
  /**
   * Private; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with ID v_bg.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView closeDialogIcon;

  @NonNull
  public final TextView descText;

  /**
   * Bound to v_fake_bottom. It is a plain View, so no cast is needed in bind.
   */
  @NonNull
  public final View fakeBottomView;

  @NonNull
  public final View inputBgView;

  /**
   * Bound to et_schedule_name, the only EditText in this binding.
   */
  @NonNull
  public final EditText scheduleNameEdit;

  /**
   * Bound to tv_schedule_date. The cast in bind requires that view to be a MediumBoldTextView, and
   * it differs from scheduleDateText, which is bound to tv_schedule_date_text.
   */
  @NonNull
  public final MediumBoldTextView scheduleDateView;

  @NonNull
  public final TextView scheduleDateText;

  @NonNull
  public final MediumBoldTextView scheduleNameView;

  @NonNull
  public final MediumBoldTextView scheduleWeekView;

  /**
   * Bound to tv_schedule_week_num, a plain TextView, while scheduleWeekView next to it is a
   * MediumBoldTextView.
   */
  @NonNull
  public final TextView scheduleWeekNumText;

  @NonNull
  public final ImageView sureIcon;

  @NonNull
  public final MediumBoldTextView titleView;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. Several share a
   * type, such as the four MediumBoldTextViews and three Views, so a reordering mistake would
   * compile and quietly put views in the wrong fields.
   */
  private DialogImportCreateScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText scheduleNameEdit, @NonNull ImageView closeDialogIcon,
      @NonNull ImageView sureIcon, @NonNull TextView descText,
      @NonNull MediumBoldTextView scheduleDateView, @NonNull TextView scheduleDateText,
      @NonNull MediumBoldTextView scheduleNameView, @NonNull MediumBoldTextView scheduleWeekView,
      @NonNull TextView scheduleWeekNumText, @NonNull MediumBoldTextView titleView,
      @NonNull View backgroundView, @NonNull View fakeBottomView, @NonNull View inputBgView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeDialogIcon = closeDialogIcon;
    this.descText = descText;
    this.fakeBottomView = fakeBottomView;
    this.inputBgView = inputBgView;
    this.scheduleNameEdit = scheduleNameEdit;
    this.scheduleDateView = scheduleDateView;
    this.scheduleDateText = scheduleDateText;
    this.scheduleNameView = scheduleNameView;
    this.scheduleWeekView = scheduleWeekView;
    this.scheduleWeekNumText = scheduleWeekNumText;
    this.sureIcon = sureIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportCreateScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportCreateScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_import_create_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportCreateScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves it on the missing view; if et_schedule_name
      // is absent, that is the ID named in the exception.
      id = R.id.et_schedule_name;
      EditText scheduleNameEdit = (EditText) rootView.findViewById(id);
      if (scheduleNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeDialogIcon = (ImageView) rootView.findViewById(id);
      if (closeDialogIcon == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView sureIcon = (ImageView) rootView.findViewById(id);
      if (sureIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_date;
      // Casts to the project's MediumBoldTextView. A view at this ID of another class throws
      // ClassCastException instead of reaching the missing-ID path.
      MediumBoldTextView scheduleDateView = (MediumBoldTextView) rootView.findViewById(id);
      if (scheduleDateView == null) {
        break missingId;
      }

      id = R.id.tv_schedule_date_text;
      TextView scheduleDateText = (TextView) rootView.findViewById(id);
      if (scheduleDateText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      MediumBoldTextView scheduleNameView = (MediumBoldTextView) rootView.findViewById(id);
      if (scheduleNameView == null) {
        break missingId;
      }

      id = R.id.tv_schedule_week;
      MediumBoldTextView scheduleWeekView = (MediumBoldTextView) rootView.findViewById(id);
      if (scheduleWeekView == null) {
        break missingId;
      }

      id = R.id.tv_schedule_week_num;
      TextView scheduleWeekNumText = (TextView) rootView.findViewById(id);
      if (scheduleWeekNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleView = (MediumBoldTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The last three lookups return plain Views, so they can fail only by being absent and never
      // by class.
      id = R.id.v_bg;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.v_fake_bottom;
      View fakeBottomView = rootView.findViewById(id);
      if (fakeBottomView == null) {
        break missingId;
      }

      id = R.id.v_input_bg;
      View inputBgView = rootView.findViewById(id);
      if (inputBgView == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups. A root that is not a
      // ConstraintLayout therefore fails only once every child has been found.
      return new DialogImportCreateScheduleBinding((ConstraintLayout) rootView, scheduleNameEdit,
          closeDialogIcon, sureIcon, descText, scheduleDateView, scheduleDateText,
          scheduleNameView, scheduleWeekView, scheduleWeekNumText, titleView, backgroundView,
          fakeBottomView, inputBgView);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

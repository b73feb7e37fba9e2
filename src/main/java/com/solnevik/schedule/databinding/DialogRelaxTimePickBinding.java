/*
 * Binds the dialog_relax_time_pick layout. It exposes a content ConstraintLayout, close, confirm
 * and title images, a BackgroundTextPickerView, a tip text, two plain views and the root itself.
 * inflate creates the tree from that layout and passes it to bind. bind resolves each ID in a
 * fixed order under the root and returns a binding only when all of them are present. An absent ID
 * ends binding with a NullPointerException that names it, and a root that is not a
 * ConstraintLayout fails its cast.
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
import com.solnevik.schedule.widgets.BackgroundTextPickerView;

public final class DialogRelaxTimePickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from cl_content, a ConstraintLayout inside the root and distinct from rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The root itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView titleImage;

  /**
   * Bound from picker_time, so the layout must declare BackgroundTextPickerView or a subclass for
   * this ID, or the assignment cast throws.
   */
  @NonNull
  public final BackgroundTextPickerView timePicker;

  @NonNull
  public final TextView relaxTipText;

  /**
   * startView and topView come from viewStart and viewTop; the field names reverse the words of
   * the IDs.
   */
  @NonNull
  public final View startView;

  @NonNull
  public final View topView;

  private DialogRelaxTimePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ImageView sureImage, @NonNull ImageView titleImage,
      @NonNull BackgroundTextPickerView timePicker, @NonNull TextView relaxTipText,
      @NonNull View startView, @NonNull View topView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.sureImage = sureImage;
    this.titleImage = titleImage;
    this.timePicker = timePicker;
    this.relaxTipText = relaxTipText;
    this.startView = startView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelaxTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelaxTimePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_relax_time_pick, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelaxTimePickBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // id keeps the last ID tried. With cl_content present and iv_sure missing, the message names
    // iv_sure and nothing later is looked up.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast comes after cl_content is found, so a root of the wrong type is caught only once
      // that first lookup succeeds.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.picker_time;
      BackgroundTextPickerView timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_relax_tip;
      TextView relaxTipText = rootView.findViewById(id);
      if (relaxTipText == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // This cast repeats the earlier one, so it cannot fail once execution reaches here.
      return new DialogRelaxTimePickBinding((ConstraintLayout) rootView, contentLayout, rootLayout,
          closeImage, sureImage, titleImage, timePicker, relaxTipText, startView, topView);
    }
    // getResourceName gives text of the form package:id/name, for example ending in id/iv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

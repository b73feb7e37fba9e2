/*
 * Binds the dialog_report layout, whose root is a FrameLayout. It exposes typed fields for an
 * AddImageView, a submit text, a cover FrameLayout, a reason EditText and RecyclerView, several
 * labels, a close image and two plain views. inflate builds the tree and passes it to bind. bind
 * looks up all twelve IDs in order and returns a binding only if each one is found; otherwise it
 * throws with the first missing ID. The root is cast to FrameLayout, and there is no rootLayout
 * field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.addimage.AddImageView;

public final class DialogReportBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from advImage, so the layout must use AddImageView or a subclass for this ID.
   */
  @NonNull
  public final AddImageView advImage;

  /**
   * Typed as TextView despite the btn_submit ID, so a Button there still binds, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView submitText;

  /**
   * Bound from cover, a FrameLayout nested under the root rather than the root itself.
   */
  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final TextView imageFlagText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView reasonRecycler;

  @NonNull
  public final TextView numText;

  @NonNull
  public final MediumBoldTextView reasonText;

  @NonNull
  public final MediumBoldTextView typeTitleText;

  /**
   * background and fakeLine come from v_bg and v_fake_line and are plain Views with no
   * type-specific API.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View fakeLine;

  private DialogReportBinding(@NonNull FrameLayout rootView, @NonNull AddImageView advImage,
      @NonNull TextView submitText, @NonNull FrameLayout coverLayout, @NonNull EditText reasonEdit,
      @NonNull TextView imageFlagText, @NonNull ImageView closeImage,
      @NonNull RecyclerView reasonRecycler, @NonNull TextView numText,
      @NonNull MediumBoldTextView reasonText, @NonNull MediumBoldTextView typeTitleText,
      @NonNull View background, @NonNull View fakeLine) {
    this.rootView = rootView;
    this.advImage = advImage;
    this.submitText = submitText;
    this.coverLayout = coverLayout;
    this.reasonEdit = reasonEdit;
    this.imageFlagText = imageFlagText;
    this.closeImage = closeImage;
    this.reasonRecycler = reasonRecycler;
    this.numText = numText;
    this.reasonText = reasonText;
    this.typeTitleText = typeTitleText;
    this.background = background;
    this.fakeLine = fakeLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // id holds the last ID tried. If advImage is present but btn_submit and cover are missing,
    // only btn_submit is reported.
    missingId: {
      id = R.id.advImage;
      AddImageView advImage = rootView.findViewById(id);
      if (advImage == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // Each found view is cast to its declared type at assignment, so a view of the wrong type
      // throws ClassCastException rather than being reported missing.
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText reasonEdit = rootView.findViewById(id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      TextView imageFlagText = rootView.findViewById(id);
      if (imageFlagText == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView reasonRecycler = rootView.findViewById(id);
      if (reasonRecycler == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      MediumBoldTextView reasonText = rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      MediumBoldTextView typeTitleText = rootView.findViewById(id);
      if (typeTitleText == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.v_fake_line;
      View fakeLine = rootView.findViewById(id);
      if (fakeLine == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twelve lookups succeed.
      return new DialogReportBinding((FrameLayout) rootView, advImage, submitText, coverLayout,
          reasonEdit, imageFlagText, closeImage, reasonRecycler, numText, reasonText, typeTitleText,
          background, fakeLine);
    }
    // getResourceName gives text of the form package:id/name, for example ending in id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_input_school layout, exposing its cancel text, clear image, text field, content
 * area and school list as typed fields. The inflate overloads create the tree and pass it to bind,
 * which looks up every required child in a fixed order, fails fast with the first absent id, and
 * otherwise builds the immutable holder. Callers with an inflated view can skip inflate and call
 * bind alone.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogInputSchoolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etContent;

  /**
   * Refers to the same FrameLayout as root; both come from the view passed to bind.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView schoolRecy;

  private DialogInputSchoolBinding(@NonNull FrameLayout root, @NonNull TextView cancel,
      @NonNull ImageView clearImage, @NonNull ConstraintLayout content, @NonNull EditText etContent,
      @NonNull FrameLayout rootFrame, @NonNull RecyclerView schoolRecy) {
    this.root = root;
    this.cancel = cancel;
    this.clearImage = clearImage;
    this.content = content;
    this.etContent = etContent;
    this.rootFrame = rootFrame;
    this.schoolRecy = schoolRecy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root view is returned rather than the parent, and
    // attaching is handled below.
    View root = inflater.inflate(R.layout.dialog_input_school, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputSchoolBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so at the break it holds the first missing child in the order
    // cancel, clearImage, content, etContent, school_recy.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clearImage;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a non-FrameLayout root, but only after the
      // first four lookups have passed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // The id is school_recy while the field is schoolRecy, so the error message shows the id
      // form.
      id = R.id.school_recy;
      RecyclerView schoolRecy = rootView.findViewById(id);
      if (schoolRecy == null) {
        break missingId;
      }

      return new DialogInputSchoolBinding((FrameLayout) rootView, cancel, clearImage, content,
          etContent, rootFrame, schoolRecy);
    }
    // For example, if etContent is absent, later lookups never run and the message ends with the
    // resource name of R.id.etContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

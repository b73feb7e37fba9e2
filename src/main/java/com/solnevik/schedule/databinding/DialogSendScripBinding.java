/*
 * Binds the dialog_send_scrip layout, which needs a ConstraintLayout root. inflate builds the tree
 * and bind looks up six children by id, then hands them with the root to the private constructor.
 * Unlike several sibling bindings, it keeps no extra field that aliases the root, so getRoot is
 * the only way to reach it. The first missing id stops bind with an exception, so returned
 * instances are always fully bound.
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

public final class DialogSendScripBinding implements ViewBinding {
  /**
   * The bound root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as plain View despite its prefix, so the view with id ivGuide need not be an
   * ImageView.
   */
  @NonNull
  public final View ivGuide;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Bound from tv_start; any TextView subclass satisfies the cast.
   */
  @NonNull
  public final TextView tvStart;

  private DialogSendScripBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull View ivGuide,
      @NonNull ImageView ivTitle, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.ivTitle = ivTitle;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendScripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendScripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters while attach stays false; attaching, if asked,
    // happens below.
    View root = inflater.inflate(R.layout.dialog_send_scrip, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendScripBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      View ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeds, so a missing id is reported
      // before a wrong root type would be.
      return new DialogSendScripBinding((ConstraintLayout) rootView, etContent, ivBg, ivClose,
          ivGuide, ivTitle, tvStart);
    }
    // Reached only by a break; id holds the failed lookup, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_focus_time_choose layout, a ConstraintLayout holding a SeekBar and a minutes
 * TextView, into one object. The constructor is private, so instances come only from inflate or
 * bind, and bind throws unless both children exist.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewFocusTimeChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SeekBar pbProgress;

  @NonNull
  public final TextView tvMin;

  /**
   * Parameter names differ from the fields: progress is stored in pbProgress and minute in tvMin.
   */
  private ViewFocusTimeChooseBinding(@NonNull ConstraintLayout root, @NonNull SeekBar progress,
      @NonNull TextView minute) {
    this.root = root;
    this.pbProgress = progress;
    this.tvMin = minute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFocusTimeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusTimeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_focus_time_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusTimeChooseBinding bind(@NonNull View rootView) {
    int id;
    // pb_progress is resolved first and tv_min second. Whichever lookup returns null first leaves
    // its id in id for the message built after the block.
    missingId: {
      id = R.id.pb_progress;
      SeekBar progress = (SeekBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView minute = (TextView) rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      return new ViewFocusTimeChooseBinding((ConstraintLayout) rootView, progress, minute);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

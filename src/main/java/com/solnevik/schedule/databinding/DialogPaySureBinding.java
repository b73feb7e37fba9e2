/*
 * Inflates R.layout.dialog_pay_sure and binds its four TextViews, found under tv_cancel,
 * tv_my_score, tv_pay and tv_pay_score, to public fields. Instances exist only through bind, which
 * throws naming the first absent id, and the root must be a ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogPaySureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView myScoreText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payScoreText;

  /**
   * Private and unchecking; bind has already ensured every argument is non-null.
   */
  private DialogPaySureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView myScoreText, @NonNull TextView payText, @NonNull TextView payScoreText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.myScoreText = myScoreText;
    this.payText = payText;
    this.payScoreText = payScoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups run in this order, so if tv_cancel and tv_pay are both absent, only tv_cancel is
    // reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView myScoreText = rootView.findViewById(id);
      if (myScoreText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_pay_score;
      TextView payScoreText = rootView.findViewById(id);
      if (payScoreText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogPaySureBinding((ConstraintLayout) rootView, cancelText, myScoreText, payText,
          payScoreText);
    }
    // Produces a name of the form package:id/tv_pay for the message, from the id left set by the
    // failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

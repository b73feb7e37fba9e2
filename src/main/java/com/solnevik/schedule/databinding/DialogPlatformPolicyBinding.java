/*
 * Inflates R.layout.dialog_platform_policy and binds one Button and four TextViews to public
 * fields. Instances come only from bind, which checks the ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The root must be a FrameLayout for the
 * cast in bind to succeed.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogPlatformPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button, so the element under agree_btn must be a Button or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView protocolDescText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private and unchecking; bind guarantees all five views exist before calling it.
   */
  private DialogPlatformPolicyBinding(@NonNull FrameLayout rootView, @NonNull Button agreeButton,
      @NonNull TextView exitText, @NonNull TextView protocolDescText, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.exitText = exitText;
    this.protocolDescText = protocolDescText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the view is added below only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_platform_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Because id is set before each search, a break leaves it on the first view missing in this
    // order.
    missingId: {
      id = R.id.agree_btn;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitText = rootView.findViewById(id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.protocol_desc_tv;
      TextView protocolDescText = rootView.findViewById(id);
      if (protocolDescText == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new DialogPlatformPolicyBinding((FrameLayout) rootView, agreeButton, exitText,
          protocolDescText, tipsText, titleText);
    }
    // Resolves the failed id to its package:id/entry name; for example, if only tips_tv is absent,
    // the message ends with id/tips_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

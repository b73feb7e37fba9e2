/*
 * Wraps the dialog_challenge_calendar_share layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which resolves each required id once, wraps the bottomLayout subtree in its own
 * IncludeBottomShareBinding and builds an immutable holder. A binding can also be made from an
 * already inflated tree by calling bind directly. A required view that is absent fails at bind
 * time with an exception, so no field is ever null afterwards.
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

public final class DialogChallengeCalendarShareBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept private and returned through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not a plain view but a nested binding over the included subtree, built inside bind from the
   * view found under bottomLayout.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout topContent;

  private DialogChallengeCalendarShareBinding(@NonNull ConstraintLayout root,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull TextView dayTv,
      @NonNull TextView descTv, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout topContent) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.dayTv = dayTv;
    this.descTv = descTv;
    this.rootLayout = rootLayout;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChallengeCalendarShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeCalendarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; any attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_challenge_calendar_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeCalendarShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view; for example, if dayTv is absent the message reports dayTv, not
    // bottomLayout.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      IncludeBottomShareBinding bindingBottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.dayTv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a child lookup, so it cannot be missing; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topContent;
      ConstraintLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      return new DialogChallengeCalendarShareBinding((ConstraintLayout) rootView, bindingBottomLayout,
          dayTv, descTv, rootLayout, topContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the views of a reward share layout, with its bottom area wrapped in a nested
 * IncludeBottomShareBinding. The inflate overloads feed the inflated root into bind. bind checks
 * each id in order and either constructs the binding or throws a NullPointerException naming the
 * first absent view.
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

/**
 * A view binding class for the layout {@code R.layout.dialog_share_challenge_reward}.
 */
public final class DialogShareChallengeRewardBinding implements ViewBinding {
  /**
   * The value getRoot returns; the same instance as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A nested binding for the included bottom layout, built from the view found under
   * R.id.bottomLayout.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout topContent;

  private DialogShareChallengeRewardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull TextView descTv,
      @NonNull TextView nameTv, @NonNull ConstraintLayout rootView, @NonNull TextView timeTv,
      @NonNull ConstraintLayout topContent) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogShareChallengeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached so the returned view is the layout root; a true attachToParent then
   * requires a non-null parent for addView.
   */
  @NonNull
  public static DialogShareChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_challenge_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareChallengeRewardBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never given a null view.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Named with a trailing underscore because the parameter already uses rootView; a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topContent;
      ConstraintLayout topContent = (ConstraintLayout) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      return new DialogShareChallengeRewardBinding((ConstraintLayout) rootView,
          binding_bottomLayout, descTv, nameTv, rootView_, timeTv, topContent);
    }
    // Example: a missing timeTv leaves id at R.id.timeTv, and the message names it in the form
    // package:id/timeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four child views of dialog_challenge_reward: two plain View slots, an
 * ImageView and a RecyclerView list. inflate builds the tree and defers to bind, which looks each
 * id up in field order and returns an immutable holder. This class has no rootLayout field, so the
 * root is reachable only through getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogChallengeRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bgView and titleView are typed as plain View, so any view class in the layout satisfies these
   * lookups.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView getRewardImg;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View titleView;

  private DialogChallengeRewardBinding(@NonNull ConstraintLayout root, @NonNull View bgView,
      @NonNull ImageView getRewardImg, @NonNull RecyclerView listView, @NonNull View titleView) {
    this.root = root;
    this.bgView = bgView;
    this.getRewardImg = getRewardImg;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChallengeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params; addView below attaches on request
    // and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.dialog_challenge_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeRewardBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks out with id still set to it, skipping the constructor
    // and throwing below.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.getRewardImg;
      ImageView getRewardImg = rootView.findViewById(id);
      if (getRewardImg == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root fails with ClassCastException
      // after all four children were found.
      return new DialogChallengeRewardBinding((ConstraintLayout) rootView, bgView, getRewardImg,
          listView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of dialog_challenge_interrupted, including a CountDownView
 * widget. Callers get a binding from inflate, which creates the tree and delegates to bind, or
 * from bind on a tree they already hold. bind resolves the seven child ids in field order and
 * builds an immutable holder in which root and rootLayout are the same ConstraintLayout. A missing
 * child aborts the whole bind, so a partly filled binding is never returned.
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
import com.solnevik.schedule.widgets.CountDownView;

public final class DialogChallengeInterruptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView boardContent;

  @NonNull
  public final ImageView challengeContinueImg;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView continueFlag;

  /**
   * Typed as CountDownView, so the view under this id must be that class or the typed findViewById
   * result fails its cast with ClassCastException.
   */
  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView titleFlag;

  private DialogChallengeInterruptedBinding(@NonNull ConstraintLayout root,
      @NonNull TextView boardContent, @NonNull ImageView challengeContinueImg,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView continueFlag, @NonNull CountDownView countDownView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView titleFlag) {
    this.root = root;
    this.boardContent = boardContent;
    this.challengeContinueImg = challengeContinueImg;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.continueFlag = continueFlag;
    this.countDownView = countDownView;
    this.rootLayout = rootLayout;
    this.titleFlag = titleFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChallengeInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent set layout params without attaching;
    // addView below attaches only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.dialog_challenge_interrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeInterruptedBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order and the first null wins; for example, with the six lookups
    // before it succeeding and titleFlag absent, id ends as R.id.titleFlag and the message carries
    // its resource name.
    missingId: {
      id = R.id.boardContent;
      TextView boardContent = rootView.findViewById(id);
      if (boardContent == null) {
        break missingId;
      }

      id = R.id.challengeContinueImg;
      ImageView challengeContinueImg = rootView.findViewById(id);
      if (challengeContinueImg == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continueFlag;
      TextView continueFlag = rootView.findViewById(id);
      if (continueFlag == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than a lookup, so this step cannot reach the error
      // path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleFlag;
      ImageView titleFlag = rootView.findViewById(id);
      if (titleFlag == null) {
        break missingId;
      }

      return new DialogChallengeInterruptedBinding((ConstraintLayout) rootView, boardContent,
          challengeContinueImg, closeIv, contentLayout, continueFlag, countDownView, rootLayout,
          titleFlag);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

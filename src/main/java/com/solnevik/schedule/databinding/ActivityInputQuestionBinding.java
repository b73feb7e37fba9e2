/*
 * Binds the activity_input_question layout, keeping a background view, two Space views, a title
 * view, an EditText, a TextView and an ImageView as final fields beside the ConstraintLayout root.
 * Both inflate overloads end in bind, which resolves the seven IDs in order and throws on the
 * first one absent, so a returned binding never has a null field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityInputQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Space views are looked up like any other, so a missing one fails the bind just as a visible
   * view would.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final EditText questionEdt;

  @NonNull
  public final TextView questionFlagTv;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final Space topSpace;

  private ActivityInputQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull CommonTitleView commonTitle,
      @NonNull EditText questionEdt, @NonNull TextView questionFlagTv,
      @NonNull ImageView topImage, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.commonTitle = commonTitle;
    this.questionEdt = questionEdt;
    this.questionFlagTv = questionFlagTv;
    this.topImage = topImage;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached, so the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here the inflater returns the layout root, and passing parent still gives
    // it matching layout params. addView attaches the root only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_input_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById so the shared failure path below can report it;
    // with bg present but topImage and topSpace missing, the message names topImage, the earlier
    // lookup.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = (CommonTitleView) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.questionEdt;
      EditText questionEdt = (EditText) rootView.findViewById(id);
      if (questionEdt == null) {
        break missingId;
      }

      id = R.id.questionFlagTv;
      TextView questionFlagTv = (TextView) rootView.findViewById(id);
      if (questionFlagTv == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new ActivityInputQuestionBinding((ConstraintLayout) rootView, bg, bottomSpace,
          commonTitle, questionEdt, questionFlagTv, topImage, topSpace);
    }
    // Turns the stored numeric id into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

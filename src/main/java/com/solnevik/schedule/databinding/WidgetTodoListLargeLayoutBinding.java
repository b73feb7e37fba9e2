/*
 * Binds the widget_todo_list_large_layout layout to 37 public view fields plus the root. Besides
 * an add icon, a finished icon, a tag icon and a content LinearLayout, the fields form eight
 * numbered sets, one through eight, each with a LinearLayout, a TextView, an icon and a study
 * icon. Both inflate overloads route to bind, which looks up 36 views by ID one after another and
 * stops at the first missing one with a NullPointerException naming its ID. When every lookup
 * succeeds, it hands the views and the root to the private constructor.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WidgetTodoListLargeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies the same root view for this field and for rootContainer, so
   * the two fields refer to one object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView addIcon;

  /**
   * The numbered icons appear here out of numeric order because the fields follow the alphabetical
   * order of their IDs, iv_eight before iv_five before iv_four; match them by name, not by
   * position.
   */
  @NonNull
  public final ImageView eightIcon;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final ImageView fiveIcon;

  @NonNull
  public final ImageView fourIcon;

  @NonNull
  public final ImageView oneIcon;

  @NonNull
  public final ImageView sevenIcon;

  @NonNull
  public final ImageView sixIcon;

  /**
   * This is a separate set of eight from the plain numbered icons, each bound to its own
   * iv_study_* ID, so studyOneIcon and oneIcon are distinct views.
   */
  @NonNull
  public final ImageView studyEightIcon;

  @NonNull
  public final ImageView studyFiveIcon;

  @NonNull
  public final ImageView studyFourIcon;

  @NonNull
  public final ImageView studyOneIcon;

  @NonNull
  public final ImageView studySevenIcon;

  @NonNull
  public final ImageView studySixIcon;

  @NonNull
  public final ImageView studyThreeIcon;

  @NonNull
  public final ImageView studyTwoIcon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final ImageView threeIcon;

  @NonNull
  public final ImageView twoIcon;

  /**
   * Bound from ll_content. Unlike the numbered ll_todo_* layouts, it has no TextView or icon
   * partner with a matching suffix.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout todoEightLayout;

  @NonNull
  public final LinearLayout todoFiveLayout;

  @NonNull
  public final LinearLayout todoFourLayout;

  @NonNull
  public final LinearLayout todoOneLayout;

  @NonNull
  public final LinearLayout todoSevenLayout;

  @NonNull
  public final LinearLayout todoSixLayout;

  @NonNull
  public final LinearLayout todoThreeLayout;

  @NonNull
  public final LinearLayout todoTwoLayout;

  /**
   * Not looked up by ID: bind casts the root into it, so it is the same RelativeLayout as
   * rootLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Eight text fields, bound from the tv_todo_* IDs and again kept in alphabetical rather than
   * numeric order.
   */
  @NonNull
  public final TextView todoEightText;

  @NonNull
  public final TextView todoFiveText;

  @NonNull
  public final TextView todoFourText;

  @NonNull
  public final TextView todoOneText;

  @NonNull
  public final TextView todoSevenText;

  @NonNull
  public final TextView todoSixText;

  @NonNull
  public final TextView todoThreeText;

  @NonNull
  public final TextView todoTwoText;

  /**
   * Private, so instances come only from bind, which passes only non-null views. The argument
   * order must match the call in bind exactly: many parameters share a type, so a swap would
   * compile yet attach a field to the wrong view.
   */
  private WidgetTodoListLargeLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView addIcon, @NonNull ImageView eightIcon, @NonNull ImageView finishedIcon,
      @NonNull ImageView fiveIcon, @NonNull ImageView fourIcon, @NonNull ImageView oneIcon,
      @NonNull ImageView sevenIcon, @NonNull ImageView sixIcon, @NonNull ImageView studyEightIcon,
      @NonNull ImageView studyFiveIcon, @NonNull ImageView studyFourIcon,
      @NonNull ImageView studyOneIcon, @NonNull ImageView studySevenIcon,
      @NonNull ImageView studySixIcon, @NonNull ImageView studyThreeIcon,
      @NonNull ImageView studyTwoIcon, @NonNull ImageView tagIcon, @NonNull ImageView threeIcon,
      @NonNull ImageView twoIcon, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout todoEightLayout, @NonNull LinearLayout todoFiveLayout,
      @NonNull LinearLayout todoFourLayout, @NonNull LinearLayout todoOneLayout,
      @NonNull LinearLayout todoSevenLayout, @NonNull LinearLayout todoSixLayout,
      @NonNull LinearLayout todoThreeLayout, @NonNull LinearLayout todoTwoLayout,
      @NonNull RelativeLayout rootContainer, @NonNull TextView todoEightText,
      @NonNull TextView todoFiveText, @NonNull TextView todoFourText,
      @NonNull TextView todoOneText, @NonNull TextView todoSevenText,
      @NonNull TextView todoSixText, @NonNull TextView todoThreeText,
      @NonNull TextView todoTwoText) {
    this.rootLayout = rootLayout;
    this.addIcon = addIcon;
    this.eightIcon = eightIcon;
    this.finishedIcon = finishedIcon;
    this.fiveIcon = fiveIcon;
    this.fourIcon = fourIcon;
    this.oneIcon = oneIcon;
    this.sevenIcon = sevenIcon;
    this.sixIcon = sixIcon;
    this.studyEightIcon = studyEightIcon;
    this.studyFiveIcon = studyFiveIcon;
    this.studyFourIcon = studyFourIcon;
    this.studyOneIcon = studyOneIcon;
    this.studySevenIcon = studySevenIcon;
    this.studySixIcon = studySixIcon;
    this.studyThreeIcon = studyThreeIcon;
    this.studyTwoIcon = studyTwoIcon;
    this.tagIcon = tagIcon;
    this.threeIcon = threeIcon;
    this.twoIcon = twoIcon;
    this.contentLayout = contentLayout;
    this.todoEightLayout = todoEightLayout;
    this.todoFiveLayout = todoFiveLayout;
    this.todoFourLayout = todoFourLayout;
    this.todoOneLayout = todoOneLayout;
    this.todoSevenLayout = todoSevenLayout;
    this.todoSixLayout = todoSixLayout;
    this.todoThreeLayout = todoThreeLayout;
    this.todoTwoLayout = todoTwoLayout;
    this.rootContainer = rootContainer;
    this.todoEightText = todoEightText;
    this.todoFiveText = todoFiveText;
    this.todoFourText = todoFourText;
    this.todoOneText = todoOneText;
    this.todoSevenText = todoSevenText;
    this.todoSixText = todoSixText;
    this.todoThreeText = todoThreeText;
    this.todoTwoText = todoTwoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root of the inflated or bound hierarchy. Setting the view of a host or adding it
    // to a container goes through this value.
    return rootLayout;
  }

  @NonNull
  public static WidgetTodoListLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTodoListLargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching is a
    // separate addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_todo_list_large_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTodoListLargeLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a check breaks out of the labelled block it
    // still holds the ID that failed. For example, if the first seven icons resolve but iv_six
    // does not, the message names iv_six and no later ID is tried.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the fields; when several IDs are missing,
      // only the first one in this order is reported.
      id = R.id.iv_add;
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_eight;
      ImageView eightIcon = (ImageView) rootView.findViewById(id);
      if (eightIcon == null) {
        break missingId;
      }

      id = R.id.iv_finished;
      ImageView finishedIcon = (ImageView) rootView.findViewById(id);
      if (finishedIcon == null) {
        break missingId;
      }

      id = R.id.iv_five;
      ImageView fiveIcon = (ImageView) rootView.findViewById(id);
      if (fiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_four;
      ImageView fourIcon = (ImageView) rootView.findViewById(id);
      if (fourIcon == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView oneIcon = (ImageView) rootView.findViewById(id);
      if (oneIcon == null) {
        break missingId;
      }

      id = R.id.iv_seven;
      ImageView sevenIcon = (ImageView) rootView.findViewById(id);
      if (sevenIcon == null) {
        break missingId;
      }

      id = R.id.iv_six;
      ImageView sixIcon = (ImageView) rootView.findViewById(id);
      if (sixIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_eight;
      ImageView studyEightIcon = (ImageView) rootView.findViewById(id);
      if (studyEightIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_five;
      ImageView studyFiveIcon = (ImageView) rootView.findViewById(id);
      if (studyFiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_four;
      ImageView studyFourIcon = (ImageView) rootView.findViewById(id);
      if (studyFourIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_one;
      ImageView studyOneIcon = (ImageView) rootView.findViewById(id);
      if (studyOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_seven;
      ImageView studySevenIcon = (ImageView) rootView.findViewById(id);
      if (studySevenIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_six;
      ImageView studySixIcon = (ImageView) rootView.findViewById(id);
      if (studySixIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_three;
      ImageView studyThreeIcon = (ImageView) rootView.findViewById(id);
      if (studyThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_two;
      ImageView studyTwoIcon = (ImageView) rootView.findViewById(id);
      if (studyTwoIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = (ImageView) rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView threeIcon = (ImageView) rootView.findViewById(id);
      if (threeIcon == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView twoIcon = (ImageView) rootView.findViewById(id);
      if (twoIcon == null) {
        break missingId;
      }

      // The LinearLayout lookups begin here, after all 19 ImageView lookups have passed.
      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_eight;
      LinearLayout todoEightLayout = (LinearLayout) rootView.findViewById(id);
      if (todoEightLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_five;
      LinearLayout todoFiveLayout = (LinearLayout) rootView.findViewById(id);
      if (todoFiveLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_four;
      LinearLayout todoFourLayout = (LinearLayout) rootView.findViewById(id);
      if (todoFourLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_one;
      LinearLayout todoOneLayout = (LinearLayout) rootView.findViewById(id);
      if (todoOneLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_seven;
      LinearLayout todoSevenLayout = (LinearLayout) rootView.findViewById(id);
      if (todoSevenLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_six;
      LinearLayout todoSixLayout = (LinearLayout) rootView.findViewById(id);
      if (todoSixLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_three;
      LinearLayout todoThreeLayout = (LinearLayout) rootView.findViewById(id);
      if (todoThreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_todo_two;
      LinearLayout todoTwoLayout = (LinearLayout) rootView.findViewById(id);
      if (todoTwoLayout == null) {
        break missingId;
      }

      // A cast rather than a lookup. It runs only after the first 28 lookups succeed, so a root
      // that is not a RelativeLayout surfaces here as a ClassCastException, unless an earlier ID
      // is missing, which is reported first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_todo_eight;
      TextView todoEightText = (TextView) rootView.findViewById(id);
      if (todoEightText == null) {
        break missingId;
      }

      id = R.id.tv_todo_five;
      TextView todoFiveText = (TextView) rootView.findViewById(id);
      if (todoFiveText == null) {
        break missingId;
      }

      id = R.id.tv_todo_four;
      TextView todoFourText = (TextView) rootView.findViewById(id);
      if (todoFourText == null) {
        break missingId;
      }

      id = R.id.tv_todo_one;
      TextView todoOneText = (TextView) rootView.findViewById(id);
      if (todoOneText == null) {
        break missingId;
      }

      id = R.id.tv_todo_seven;
      TextView todoSevenText = (TextView) rootView.findViewById(id);
      if (todoSevenText == null) {
        break missingId;
      }

      id = R.id.tv_todo_six;
      TextView todoSixText = (TextView) rootView.findViewById(id);
      if (todoSixText == null) {
        break missingId;
      }

      id = R.id.tv_todo_three;
      TextView todoThreeText = (TextView) rootView.findViewById(id);
      if (todoThreeText == null) {
        break missingId;
      }

      id = R.id.tv_todo_two;
      TextView todoTwoText = (TextView) rootView.findViewById(id);
      if (todoTwoText == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. rootView is cast again for rootLayout,
      // so rootLayout and rootContainer end up identical.
      return new WidgetTodoListLargeLayoutBinding((RelativeLayout) rootView, addIcon, eightIcon,
          finishedIcon, fiveIcon, fourIcon, oneIcon, sevenIcon, sixIcon, studyEightIcon,
          studyFiveIcon, studyFourIcon, studyOneIcon, studySevenIcon, studySixIcon, studyThreeIcon,
          studyTwoIcon, tagIcon, threeIcon, twoIcon, contentLayout, todoEightLayout,
          todoFiveLayout, todoFourLayout, todoOneLayout, todoSevenLayout, todoSixLayout,
          todoThreeLayout, todoTwoLayout, rootContainer, todoEightText, todoFiveText,
          todoFourText, todoOneText, todoSevenText, todoSixText, todoThreeText, todoTwoText);
    }
    // getResourceName maps the numeric ID back to its package:type/entry resource name, so the
    // message tells which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means any binding that is returned has every
    // field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

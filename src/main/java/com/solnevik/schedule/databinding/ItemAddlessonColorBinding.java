/*
 * Binds the fifteen child views of the item_addlesson_color layout, whose root is a LinearLayout,
 * to final fields. inflate creates the tree from that resource and defers to bind. bind looks up
 * each child by id in the order the fields are declared, stops at the first one that is missing,
 * and otherwise gives them all, with the root, to the private constructor. The class holds no
 * other state, so a binding is just a fixed set of references into one inflated tree.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.HistoryRecyclerView;

public final class ItemAddlessonColorBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout, and getRoot returns that type so callers can use it without
   * a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout colorShadow;

  @NonNull
  public final LinearLayout colorWrapper;

  @NonNull
  public final FrameLayout dialogTop;

  @NonNull
  public final EditText etClassName;

  /**
   * rvClassNameHistory is declared as the project's HistoryRecyclerView, not the plain
   * RecyclerView used for rvColor. The view with that id must be of that class, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final HistoryRecyclerView rvClassNameHistory;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final EditText tipsEdt;

  @NonNull
  public final FrameLayout tipsShadow;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final LinearLayout tipsWrapper;

  @NonNull
  public final TextView tvLessonColor;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineLessonColor;

  private ItemAddlessonColorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout colorShadow, @NonNull LinearLayout colorWrapper,
      @NonNull FrameLayout dialogTop, @NonNull EditText etClassName,
      @NonNull HistoryRecyclerView rvClassNameHistory, @NonNull RecyclerView rvColor,
      @NonNull EditText tipsEdt, @NonNull FrameLayout tipsShadow, @NonNull TextView tipsTv,
      @NonNull LinearLayout tipsWrapper, @NonNull TextView tvLessonColor,
      @NonNull TextView tvLessonName, @NonNull TextView tvTips, @NonNull View viewLine,
      @NonNull View viewLineLessonColor) {
    this.rootView = rootView;
    this.colorShadow = colorShadow;
    this.colorWrapper = colorWrapper;
    this.dialogTop = dialogTop;
    this.etClassName = etClassName;
    this.rvClassNameHistory = rvClassNameHistory;
    this.rvColor = rvColor;
    this.tipsEdt = tipsEdt;
    this.tipsShadow = tipsShadow;
    this.tipsTv = tipsTv;
    this.tipsWrapper = tipsWrapper;
    this.tvLessonColor = tvLessonColor;
    this.tvLessonName = tvLessonName;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
    this.viewLineLessonColor = viewLineLessonColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddlessonColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddlessonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to addView so that bind always
    // receives the inflated root itself. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_addlesson_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddlessonColorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The fifteen lookups run one after another, and the first null result breaks out with id
    // still holding its value. A layout that lacks both tipsEdt and tvTips therefore reports
    // tipsEdt, because it is searched first.
    missingId: {
      id = R.id.colorShadow;
      FrameLayout colorShadow = rootView.findViewById(id);
      if (colorShadow == null) {
        break missingId;
      }

      id = R.id.colorWrapper;
      LinearLayout colorWrapper = rootView.findViewById(id);
      if (colorWrapper == null) {
        break missingId;
      }

      id = R.id.dialogTop;
      FrameLayout dialogTop = rootView.findViewById(id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.etClassName;
      EditText etClassName = rootView.findViewById(id);
      if (etClassName == null) {
        break missingId;
      }

      id = R.id.rvClassNameHistory;
      HistoryRecyclerView rvClassNameHistory = rootView.findViewById(id);
      if (rvClassNameHistory == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.tipsEdt;
      EditText tipsEdt = rootView.findViewById(id);
      if (tipsEdt == null) {
        break missingId;
      }

      id = R.id.tipsShadow;
      FrameLayout tipsShadow = rootView.findViewById(id);
      if (tipsShadow == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tipsWrapper;
      LinearLayout tipsWrapper = rootView.findViewById(id);
      if (tipsWrapper == null) {
        break missingId;
      }

      id = R.id.tvLessonColor;
      TextView tvLessonColor = rootView.findViewById(id);
      if (tvLessonColor == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = rootView.findViewById(id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineLessonColor;
      View viewLineLessonColor = rootView.findViewById(id);
      if (viewLineLessonColor == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup. A root of another type
      // fails with ClassCastException rather than with the missing-view message.
      return new ItemAddlessonColorBinding((LinearLayout) rootView, colorShadow, colorWrapper,
          dialogTop, etClassName, rvClassNameHistory, rvColor, tipsEdt, tipsShadow, tipsTv,
          tipsWrapper, tvLessonColor, tvLessonName, tvTips, viewLine, viewLineLessonColor);
    }
    // getResourceName turns the numeric id into its resource name, so the message is Missing
    // required view with ID: followed by that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

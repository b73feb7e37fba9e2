/*
 * Gives typed access to the flag text and the TeacherHistoryViewGroup inside the lesson history
 * layout, whose root is a LinearLayout. inflate builds the tree and calls bind, which finds both
 * children by ID in order and throws on the first one missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.TeacherHistoryViewGroup;

public final class LayoutHistoryForLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyFlag;

  @NonNull
  public final TeacherHistoryViewGroup historyRecy;

  private LayoutHistoryForLessonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyFlag, @NonNull TeacherHistoryViewGroup historyRecy) {
    this.rootView = rootView;
    this.historyFlag = historyFlag;
    this.historyRecy = historyRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryForLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryForLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The view is added to parent
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_history_for_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryForLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.historyFlag;
      TextView historyFlag = rootView.findViewById(id);
      if (historyFlag == null) {
        break missingId;
      }

      id = R.id.historyRecy;
      TeacherHistoryViewGroup historyRecy = rootView.findViewById(id);
      if (historyRecy == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-ID message.
      return new LayoutHistoryForLessonBinding((LinearLayout) rootView, historyFlag, historyRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the full resource name of the missing ID, taken from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

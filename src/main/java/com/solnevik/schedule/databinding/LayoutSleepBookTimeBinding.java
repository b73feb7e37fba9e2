/*
 * Holds direct references to the four required child views of the layout_sleep_book_time layout,
 * whose root must be a LinearLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and stops at the first one that is absent, reporting that
 * id's resource name in a NullPointerException. When every view is found it returns a holder whose
 * final fields and getRoot expose the views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutSleepBookTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final Button startSleepBtn;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView titleTv;

  private LayoutSleepBookTimeBinding(@NonNull LinearLayout root, @NonNull TextView sleepTimeTv,
      @NonNull Button startSleepBtn, @NonNull TextView timerTv, @NonNull TextView titleTv) {
    this.root = root;
    this.sleepTimeTv = sleepTimeTv;
    this.startSleepBtn = startSleepBtn;
    this.timerTv = timerTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSleepBookTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepBookTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is left to
    // the addView step below, so with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_sleep_book_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepBookTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on break the variable still holds the id of the
    // view that was not found. The code after the block turns that id into a readable name.
    missingId: {
      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.startSleepBtn;
      Button startSleepBtn = rootView.findViewById(id);
      if (startSleepBtn == null) {
        break missingId;
      }

      id = R.id.timerTv;
      TextView timerTv = rootView.findViewById(id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all four lookups have succeeded.
      return new LayoutSleepBookTimeBinding((LinearLayout) rootView, sleepTimeTv, startSleepBtn,
          timerTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ten TextViews of the activity_test layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass its root to bind. bind finds
 * txt_value1 through txt_value10 and builds the binding only when all ten exist. Otherwise it
 * throws a NullPointerException that names the first missing id.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView value1;

  /**
   * value10 sits between value1 and value2 because fields, constructor parameters and lookups all
   * follow the text order of the names, not their numeric order.
   */
  @NonNull
  public final TextView value10;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final TextView value6;

  @NonNull
  public final TextView value7;

  @NonNull
  public final TextView value8;

  @NonNull
  public final TextView value9;

  /**
   * All ten parameters are TextViews, so the argument order must match the call in bind exactly. A
   * positional slip would compile and silently attach a field to the wrong view.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TextView value1,
      @NonNull TextView value10, @NonNull TextView value2, @NonNull TextView value3,
      @NonNull TextView value4, @NonNull TextView value5, @NonNull TextView value6,
      @NonNull TextView value7, @NonNull TextView value8, @NonNull TextView value9) {
    this.rootView = rootView;
    this.value1 = value1;
    this.value10 = value10;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
    this.value7 = value7;
    this.value8 = value8;
    this.value9 = value9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in text order: txt_value1, txt_value10, txt_value2 and so on. For example, if
    // both txt_value10 and txt_value2 are absent, the break happens at txt_value10, and the
    // message names that id.
    missingId: {
      id = R.id.txt_value1;
      TextView value1 = rootView.findViewById(id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.txt_value10;
      TextView value10 = rootView.findViewById(id);
      if (value10 == null) {
        break missingId;
      }

      id = R.id.txt_value2;
      TextView value2 = rootView.findViewById(id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.txt_value3;
      TextView value3 = rootView.findViewById(id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.txt_value4;
      TextView value4 = rootView.findViewById(id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.txt_value5;
      TextView value5 = rootView.findViewById(id);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.txt_value6;
      TextView value6 = rootView.findViewById(id);
      if (value6 == null) {
        break missingId;
      }

      id = R.id.txt_value7;
      TextView value7 = rootView.findViewById(id);
      if (value7 == null) {
        break missingId;
      }

      id = R.id.txt_value8;
      TextView value8 = rootView.findViewById(id);
      if (value8 == null) {
        break missingId;
      }

      id = R.id.txt_value9;
      TextView value9 = rootView.findViewById(id);
      if (value9 == null) {
        break missingId;
      }

      // Arguments are passed in the same text order that the constructor expects, with value10 in
      // second place.
      return new ActivityTestBinding((LinearLayout) rootView, value1, value10, value2, value3,
          value4, value5, value6, value7, value8, value9);
    }
    // Turns the failing id into its package:type/entry name. An absent txt_value5, for instance,
    // yields a message ending in id/txt_value5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

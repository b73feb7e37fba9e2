/*
 * Wraps item_empty_app_list, whose root is itself a single TextView, so no child lookup is needed.
 * inflate loads the layout and passes the root to bind. bind checks for null and exposes the same
 * TextView both as the root and as the textView field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class ItemEmptyAppListBinding implements ViewBinding {
  @NonNull
  private final TextView rootTextView;

  @NonNull
  public final TextView textView;

  private ItemEmptyAppListBinding(@NonNull TextView rootTextView, @NonNull TextView textView) {
    // rootTextView and textView are always the same object, since bind passes the one root view
    // for both arguments.
    this.rootTextView = rootTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootTextView;
  }

  @NonNull
  public static ItemEmptyAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout parameters, then attaches by
    // hand when asked. bind therefore always gets the TextView itself.
    View root = inflater.inflate(R.layout.item_empty_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyAppListBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // No ID search is done, so there is no missing-view error. A layout root that is not a
    // TextView fails with ClassCastException.
    TextView textView = (TextView) rootView;
    return new ItemEmptyAppListBinding((TextView) rootView, textView);
  }
}

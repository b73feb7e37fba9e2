/*
 * Wraps item_empty_desc, whose root is itself a TextView, and exposes that same view as descText.
 * inflate loads the layout and hands the root to bind. bind rejects null and casts the root rather
 * than searching for children.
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

public final class ItemEmptyDescBinding implements ViewBinding {
  @NonNull
  private final TextView rootTextView;

  @NonNull
  public final TextView descText;

  private ItemEmptyDescBinding(@NonNull TextView rootTextView, @NonNull TextView descText) {
    // rootTextView and descText refer to one object, since bind supplies the root for both.
    this.rootTextView = rootTextView;
    this.descText = descText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootTextView;
  }

  @NonNull
  public static ItemEmptyDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the TextView root itself; it is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyDescBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // Because nothing is looked up by ID, the only failure past the null check is
    // ClassCastException when the root is not a TextView.
    TextView textView = (TextView) rootView;
    return new ItemEmptyDescBinding((TextView) rootView, textView);
  }
}

/*
 * Wraps a layout whose root view is itself a WishTextView, so no children are looked up. bind
 * casts the root and stores it in both rootView and textView. Both fields and getRoot() therefore
 * refer to the same view, and the inflate overloads end in that same bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.WishTextView;

public final class WishTextViewBinding implements ViewBinding {
  @NonNull
  private final WishTextView rootView;

  @NonNull
  public final WishTextView textView;

  private WishTextViewBinding(@NonNull WishTextView rootView, @NonNull WishTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public WishTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WishTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.wish_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishTextViewBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView on a null argument, despite the @NonNull annotation,
    // rather than failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView is the root itself, not a child. A root of another type throws ClassCastException
    // here.
    WishTextView textView = (WishTextView) rootView;

    return new WishTextViewBinding((WishTextView) rootView, textView);
  }
}

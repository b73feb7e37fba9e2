/*
 * Wraps the item_note_password_layout layout, whose root view is itself the only TextView, so no
 * child lookups are needed. The inflate overloads inflate the resource and pass it to bind. bind
 * casts the root and stores it in both root and textView.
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

/**
 * A view binding class for the layout item_note_password_layout.xml.
 */
public final class ItemNotePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same object as root; both are set from the one cast view.
   */
  @NonNull
  public final TextView textView;

  private ItemNotePasswordLayoutBinding(@NonNull TextView root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the inflater layout params while attach stays false. addView then attaches
   * only if asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotePasswordLayoutBinding bind(@NonNull View rootView) {
    // With no id to report, a null root is rejected by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ItemNotePasswordLayoutBinding((TextView) rootView, textView);
  }
}

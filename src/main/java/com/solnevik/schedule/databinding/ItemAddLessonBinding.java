/*
 * Binds the item_add_lesson layout, whose root FrameLayout is the only view exposed. bind does no
 * child lookups. It stores the root twice, once as the ViewBinding root and once as
 * addLessonLayout, so both fields refer to the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

/**
 * item layout for [item_add_lesson].
 * item引用布局[item_add_lesson]的ViewBinding定义
 */
public final class ItemAddLessonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * [item_add_lesson]所在根布局[FrameLayout]的属性[id]对应的FrameLayout.
   */
  @NonNull
  public final FrameLayout addLessonLayout;

  private ItemAddLessonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addLessonLayout) {
    this.rootView = rootView;
    this.addLessonLayout = addLessonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemAddLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLessonBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is "rootView", since
    // no findViewById call would otherwise catch it.
    Objects.requireNonNull(rootView, "rootView");
    // The root itself is the exposed layout. The cast throws ClassCastException if the root is not
    // a FrameLayout.
    FrameLayout addLessonLayout = (FrameLayout) rootView;
    return new ItemAddLessonBinding((FrameLayout) rootView, addLessonLayout);
  }
}

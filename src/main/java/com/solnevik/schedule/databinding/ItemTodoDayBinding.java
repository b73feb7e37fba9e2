/*
 * Binds the item_todo_day layout by inflating it straight into a required parent and then
 * searching that parent for four child views. Unlike the detached forms, the binding's root is the
 * parent passed to inflate, not a view created from the layout. bind resolves the ids in
 * declaration order and throws on the first one it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemTodoDayBinding implements ViewBinding {
  /**
   * Typed only as View because, when built through inflate, it is the caller's parent container
   * rather than a specific layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dayArrow;

  @NonNull
  public final View repeatDivider;

  @NonNull
  public final MediumBoldTextView todoDayFlagTv;

  @NonNull
  public final TextView todoDayValueTv;

  private ItemTodoDayBinding(@NonNull View rootView, @NonNull ImageView dayArrow,
      @NonNull View repeatDivider, @NonNull MediumBoldTextView todoDayFlagTv,
      @NonNull TextView todoDayValueTv) {
    this.rootView = rootView;
    this.dayArrow = dayArrow;
    this.repeatDivider = repeatDivider;
    this.todoDayFlagTv = todoDayFlagTv;
    this.todoDayValueTv = todoDayValueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so the check rejects it before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so the children become part
    // of parent's hierarchy.
    inflater.inflate(R.layout.item_todo_day, parent);
    // Binding runs against parent, so the lookups below search everything inside it, including
    // views it held before.
    return bind(parent);
  }

  @NonNull
  public static ItemTodoDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayArrow;
      ImageView dayArrow = (ImageView) rootView.findViewById(id);
      if (dayArrow == null) {
        break missingId;
      }

      id = R.id.repeatDivider;
      View repeatDivider = rootView.findViewById(id);
      if (repeatDivider == null) {
        break missingId;
      }

      id = R.id.todoDayFlagTv;
      MediumBoldTextView todoDayFlagTv = (MediumBoldTextView) rootView.findViewById(id);
      if (todoDayFlagTv == null) {
        break missingId;
      }

      id = R.id.todoDayValueTv;
      TextView todoDayValueTv = (TextView) rootView.findViewById(id);
      if (todoDayValueTv == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View is accepted here.
      return new ItemTodoDayBinding(rootView, dayArrow, repeatDivider, todoDayFlagTv,
          todoDayValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_no_more_note_record_layout resource, whose root is itself a TextView. inflate
 * passes that root to bind, which checks it for null and casts it. The public textView field and
 * getRoot therefore return the same object.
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

public final class ItemNoMoreNoteRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemNoMoreNoteRecordLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreNoteRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreNoteRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_more_note_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreNoteRecordLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, since bind performs no child lookups that could
    // report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById: the layout's only view is the root, so textView is the root cast, and a
    // root of another type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ItemNoMoreNoteRecordLayoutBinding((TextView) rootView, textView);
  }
}

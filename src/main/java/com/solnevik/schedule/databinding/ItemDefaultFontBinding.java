/*
 * Wraps the item_default_font layout, whose ConstraintLayout root contains one SquareTextView.
 * inflate builds the tree and calls bind, which finds that view by ID. bind either returns a
 * binding holding both references or throws a NullPointerException naming the ID it could not
 * find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareTextView;

public final class ItemDefaultFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the ID tvDefaultFont, so error messages and the layout use that name, not this
   * field's name.
   */
  @NonNull
  public final SquareTextView defaultFontTv;

  private ItemDefaultFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareTextView defaultFontTv) {
    this.rootView = rootView;
    this.defaultFontTv = defaultFontTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always unattached; addView runs only when attachToParent is true, and then parent
   * must not be null.
   */
  @NonNull
  public static ItemDefaultFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup, so a failure always reports tvDefaultFont; the root must also be a
   * ConstraintLayout for the cast.
   */
  @NonNull
  public static ItemDefaultFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDefaultFont;
      SquareTextView defaultFontTv = rootView.findViewById(id);
      if (defaultFontTv == null) {
        break missingId;
      }

      return new ItemDefaultFontBinding((ConstraintLayout) rootView, defaultFontTv);
    }
    // Converts R.id.tvDefaultFont to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the single TextView gradeTv in the item_grade_layout layout, whose root
 * must be a LinearLayout. inflate builds the tree and calls bind, which throws unless gradeTv is
 * found under the root.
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

public final class ItemGradeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gradeTv;

  private ItemGradeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView gradeTv) {
    this.rootView = rootView;
    this.gradeTv = gradeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is always this layout's root; it joins parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_grade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break here always means gradeTv is missing, and id still holds its ID for
    // the message.
    missingId: {
      id = R.id.gradeTv;
      TextView gradeTv = rootView.findViewById(id);
      if (gradeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemGradeLayoutBinding((LinearLayout) rootView, gradeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of an inflated item_home_has_studing_class layout. inflate builds the tree,
 * optionally adds it to a parent, then passes it to bind, which finds both children by id and
 * keeps them with the LinearLayout root in final fields.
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

public final class ItemHomeHasStudingClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView classTimeTv;

  @NonNull
  public final View hasClassLine1;

  private ItemHomeHasStudingClassBinding(@NonNull LinearLayout root,
      @NonNull TextView classTimeTv, @NonNull View hasClassLine1) {
    this.root = root;
    this.classTimeTv = classTimeTv;
    this.hasClassLine1 = hasClassLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeHasStudingClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHasStudingClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for it. Attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_has_studing_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHasStudingClassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.class_time_tv;
      TextView classTimeTv = rootView.findViewById(id);
      if (classTimeTv == null) {
        break missingId;
      }

      id = R.id.has_class_line1;
      View hasClassLine1 = rootView.findViewById(id);
      if (hasClassLine1 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemHomeHasStudingClassBinding((LinearLayout) rootView, classTimeTv,
          hasClassLine1);
    }
    // getResourceName gives the full package:type/entry name, so a missing has_class_line1 yields
    // a message ending in id/has_class_line1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

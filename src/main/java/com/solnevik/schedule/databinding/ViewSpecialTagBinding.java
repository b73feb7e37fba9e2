/*
 * Binds the view_special_tag layout, a LinearLayout root with two tag TextViews, to typed fields.
 * inflate creates the hierarchy and bind resolves tv_tag_1 and then tv_tag_2 against it. If either
 * is missing, bind throws a NullPointerException that names the missing id.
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

public final class ViewSpecialTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  private ViewSpecialTagBinding(@NonNull LinearLayout root, @NonNull TextView tag1,
      @NonNull TextView tag2) {
    this.root = root;
    this.tag1 = tag1;
    this.tag2 = tag2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSpecialTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent, the root's layout_ attributes are not turned
    // into layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_special_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag_1;
      // Searches from rootView down through its descendants for tv_tag_1.
      TextView tag1 = (TextView) rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tag2 = (TextView) rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      // Both tags were found; the cast then requires the layout root to be a LinearLayout.
      return new ViewSpecialTagBinding((LinearLayout) rootView, tag1, tag2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_app_list row, a LinearLayout root holding an icon, a name text and a check box,
 * to typed final fields. inflate builds the tree and hands it to bind. bind looks up the three
 * children by id and throws a NullPointerException naming the first one missing. Otherwise it
 * returns a binding whose itemLayout is the root itself.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final CheckBox checkedBox;

  /**
   * Same object as rootView, because bind passes the root in both slots, so itemLayout and
   * getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout itemLayout;

  private ItemAppListBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appNameText, @NonNull CheckBox checkedBox, @NonNull LinearLayout rootView0) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.checkedBox = checkedBox;
    this.itemLayout = rootView0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself; the parent, when given,
    // only supplies LayoutParams, and the add is done below.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below can name whichever lookup broke out.
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = (ImageView) rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      // The ids appName and cbChecked differ from the fields appNameText and checkedBox; the
      // exception message uses the id name.
      id = R.id.appName;
      TextView appNameText = (TextView) rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.cbChecked;
      CheckBox checkedBox = (CheckBox) rootView.findViewById(id);
      if (checkedBox == null) {
        break missingId;
      }

      // The root layout is also exposed as a field
      LinearLayout rootView0 = (LinearLayout) rootView;

      return new ItemAppListBinding((LinearLayout) rootView, appIcon, appNameText, checkedBox,
          rootView0);
    }
    // Reached only through a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

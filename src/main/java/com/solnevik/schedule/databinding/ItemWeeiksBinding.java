/*
 * Binds item_weeiks, a FrameLayout root with a LinearLayout named parent_layout, an image and two
 * text views. Inflating routes through bind, which checks current_tv, parent_layout, weeks_image
 * and weeks_tv in that order and throws a NullPointerException naming the first one not found.
 * Only a complete set yields an instance, so its public fields are never null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemWeeiksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentText;

  /**
   * Despite its name, this is a child found by id, not the root or the container passed to
   * inflate.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView weeksImage;

  @NonNull
  public final TextView weeksText;

  private ItemWeeiksBinding(@NonNull FrameLayout rootView, @NonNull TextView currentText,
      @NonNull LinearLayout parentLayout, @NonNull ImageView weeksImage,
      @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.currentText = currentText;
    this.parentLayout = parentLayout;
    this.weeksImage = weeksImage;
    this.weeksText = weeksText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeiksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeiksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_weeiks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeiksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.current_tv;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      // The lookup result is cast to LinearLayout on assignment, so a different view type under
      // parent_layout throws ClassCastException rather than breaking out.
      LinearLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.weeks_image;
      ImageView weeksImage = rootView.findViewById(id);
      if (weeksImage == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      TextView weeksText = rootView.findViewById(id);
      if (weeksText == null) {
        break missingId;
      }

      return new ItemWeeiksBinding((FrameLayout) rootView, currentText, parentLayout, weeksImage,
          weeksText);
    }
    // getResourceName gives the package-qualified name, e.g. the weeks_tv entry when only the last
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_vip_bed_room, a ConstraintLayout root holding a background image, a description text,
 * and two more children, noBackground and noText. bind looks the four children up by id in order
 * and stops at the first missing one to throw a NullPointerException with its resource name. Only
 * then does it cast the root. The layout field and getRoot both return that same root.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemVipBedRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView descText;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View noBackground;

  @NonNull
  public final TextView noText;

  @NonNull
  public final ConstraintLayout layout;

  private ItemVipBedRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundView, @NonNull TextView descText, @NonNull View noBackground,
      @NonNull TextView noText, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.descText = descText;
    this.noBackground = noBackground;
    this.noText = noText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBedRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBedRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_vip_bed_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBedRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.noBg;
      View noBackground = rootView.findViewById(id);
      if (noBackground == null) {
        break missingId;
      }

      id = R.id.noTv;
      TextView noText = rootView.findViewById(id);
      if (noText == null) {
        break missingId;
      }

      // Unlike in the lookups above, the root cast happens last, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemVipBedRoomBinding((ConstraintLayout) rootView, backgroundView, descText,
          noBackground, noText, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the absent view, e.g. the noTv id when the
    // lookups stop at the fourth.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

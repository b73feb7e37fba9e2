/*
 * Wraps the item_normal_bed_room layout so callers get its root and four child views as typed
 * fields instead of calling findViewById themselves. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and throws at the first one it cannot find;
 * otherwise it returns an instance holding every view. The rootLayout field and getRoot return the
 * same ConstraintLayout.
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

/**
 * A view binding class for the layout item_normal_bed_room.xml.
 */
public final class ItemNormalBedRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, which casts it, so a root of any other type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView doorImage;

  @NonNull
  public final View noBg;

  @NonNull
  public final TextView noTv;

  /**
   * Same object as root, taken by casting the root view rather than by an id lookup, so no
   * missing-view check covers it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemNormalBedRoomBinding(@NonNull ConstraintLayout root, @NonNull TextView descTv,
      @NonNull ImageView doorImage, @NonNull View noBg, @NonNull TextView noTv,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.descTv = descTv;
    this.doorImage = doorImage;
    this.noBg = noBg;
    this.noTv = noTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the root gets no layout params from a container and is never attached.
   */
  @NonNull
  public static ItemNormalBedRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so that layout params are made for
   * that parent's type; addView then attaches only on request, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ItemNormalBedRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_bed_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are absent the exception names only the first,
   * descTv before doorImage.
   */
  @NonNull
  public static ItemNormalBedRoomBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.doorImage;
      ImageView doorImage = rootView.findViewById(id);
      if (doorImage == null) {
        break missingId;
      }

      id = R.id.noBg;
      View noBg = rootView.findViewById(id);
      if (noBg == null) {
        break missingId;
      }

      id = R.id.noTv;
      TextView noTv = rootView.findViewById(id);
      if (noTv == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemNormalBedRoomBinding((ConstraintLayout) rootView, descTv, doorImage, noBg,
          noTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

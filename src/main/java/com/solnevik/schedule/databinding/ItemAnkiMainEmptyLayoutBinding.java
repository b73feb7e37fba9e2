/*
 * Binds the four child views of the item_anki_main_empty_layout resource to final fields. inflate
 * creates the tree from that layout and always passes its root to bind. bind looks up each child
 * by id and builds the binding only when all four are found; otherwise it throws with the missing
 * id's name.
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

public final class ItemAnkiMainEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLineTv;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final TextView goStoreTv;

  @NonNull
  public final ImageView imageView;

  private ItemAnkiMainEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLineTv, @NonNull TextView flagTv, @NonNull TextView goStoreTv,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.firstLineTv = firstLineTv;
    this.flagTv = flagTv;
    this.goStoreTv = goStoreTv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnkiMainEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnkiMainEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the root is added to it only by addView,
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_anki_main_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnkiMainEmptyLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break skips the constructor with id still set to the lookup that failed. For example, when
    // firstLineTv and flagTv are found but goStoreTv is not, the message names goStoreTv.
    missingId: {
      id = R.id.firstLineTv;
      TextView firstLineTv = rootView.findViewById(id);
      if (firstLineTv == null) {
        break missingId;
      }

      id = R.id.flagTv;
      TextView flagTv = rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.goStoreTv;
      TextView goStoreTv = rootView.findViewById(id);
      if (goStoreTv == null) {
        break missingId;
      }

      // findViewById returns the first view it meets with this id. If the layout reuses the
      // imageView id, only one of those views ends up bound.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemAnkiMainEmptyLayoutBinding((ConstraintLayout) rootView, firstLineTv, flagTv,
          goStoreTv, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

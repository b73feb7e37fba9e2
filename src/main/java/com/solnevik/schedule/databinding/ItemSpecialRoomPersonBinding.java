/*
 * Binds the item_special_room_person layout: a FrameLayout root holding a ConstraintLayout, a
 * plain View, two TextViews and an ImageView. inflate creates the tree and delegates to bind,
 * which finds the five children by ID in field order. bind builds the binding only if every lookup
 * succeeds, so all fields are non-null after construction. Otherwise it throws
 * NullPointerException naming the first ID it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * ItemSpecialRoomPerson view binding.
 */
public final class ItemSpecialRoomPersonBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The cast in bind means the view with ID content must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Typed as View and looked up without a cast, so any view class with ID coverView is accepted.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView vipFlagImage;

  private ItemSpecialRoomPersonBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View coverView, @NonNull TextView descTv,
      @NonNull TextView numberTv, @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.content = content;
    this.coverView = coverView;
    this.descTv = descTv;
    this.numberTv = numberTv;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialRoomPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialRoomPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. attachToParent
    // is honoured by the addView that follows.
    View root = inflater.inflate(R.layout.item_special_room_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialRoomPersonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the last assigned id for the error path when a lookup returns null.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverView;
      // Unlike the other lookups there is no cast, so this step can only fail by the view being
      // absent.
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = (TextView) rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.vipFlagImage;
      ImageView vipFlagImage = (ImageView) rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      return new ItemSpecialRoomPersonBinding((FrameLayout) rootView, content, coverView, descTv,
          numberTv, vipFlagImage);
    }
    // Suppose descTv and numberTv are both missing: only descTv is reported, because its lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

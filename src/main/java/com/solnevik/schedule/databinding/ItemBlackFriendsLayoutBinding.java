/*
 * Binds the item_black_friends_layout row, a ConstraintLayout root with a description text, a name
 * text and a RoundedImageView, to typed final fields. inflate builds the tree and passes it to
 * bind. bind looks up the three children in order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class ItemBlackFriendsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView friendsNameText;

  @NonNull
  public final RoundedImageView headImage;

  private ItemBlackFriendsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText, @NonNull TextView friendsNameText,
      @NonNull RoundedImageView headImage) {
    this.rootView = rootView;
    this.descText = descText;
    this.friendsNameText = friendsNameText;
    this.headImage = headImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so inflate returns the row rather than the parent.
    // Attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.item_black_friends_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackFriendsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids descTv and friendsNameTv differ from the fields descText and friendsNameText, and
      // the error message uses the id name.
      id = R.id.descTv;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.friendsNameTv;
      TextView friendsNameText = (TextView) rootView.findViewById(id);
      if (friendsNameText == null) {
        break missingId;
      }

      id = R.id.headImage;
      // The layout must use RoundedImageView under headImage; any other class fails this cast with
      // ClassCastException.
      RoundedImageView headImage = (RoundedImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      return new ItemBlackFriendsLayoutBinding((ConstraintLayout) rootView, descText,
          friendsNameText, headImage);
    }
    // Reached only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_black_friends_list to typed references. inflate inflates the layout and
 * calls bind, which looks up four children by id (commonTitle, recyclerView, topImage and wrapper)
 * and builds the binding only when all are present. A missing one ends in a NullPointerException
 * naming its resource, so callers never receive a binding with absent fields.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityBlackFriendsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FrameLayout wrapper;

  private ActivityBlackFriendsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitle, @NonNull RecyclerView recyclerView,
      @NonNull ImageView topImage, @NonNull FrameLayout wrapper) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.recyclerView = recyclerView;
    this.topImage = topImage;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached yet; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_black_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackFriendsListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order matters only for the error: if several ids are absent, the first in this order,
      // starting at commonTitle, is the one reported.
      id = R.id.commonTitle;
      CommonTitleView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FrameLayout wrapper = rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every lookup passed.
      return new ActivityBlackFriendsListBinding((ConstraintLayout) rootView, commonTitle,
          recyclerView, topImage, wrapper);
    }
    // id holds the failing id, for example R.id.topImage when only topImage is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

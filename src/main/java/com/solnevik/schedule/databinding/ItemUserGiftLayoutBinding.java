/*
 * Binds the views of the item_user_gift_layout layout to typed fields. The inflate overloads
 * create the layout without attaching it, optionally add it to a parent, and pass the root to
 * bind. bind casts the root to FrameLayout as contentLayout and then finds three required children
 * by id. If one is absent, it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout/item_user_gift_layout.xml.
 */
public final class ItemUserGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout that getRoot returns, taken from the root by a cast rather than
   * by id.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  private ItemUserGiftLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView imageView,
      @NonNull TextView nameText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.nameText = nameText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_user_gift_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException immediately.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // The imageView field is read from the id iamgeView exactly as spelled; renaming the field
      // does not change which id is searched for.
      id = R.id.iamgeView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      return new ItemUserGiftLayoutBinding((FrameLayout) rootView, contentLayout, imageView,
          nameText, numberText);
    }
    // id holds the id of the lookup that broke out of the block, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

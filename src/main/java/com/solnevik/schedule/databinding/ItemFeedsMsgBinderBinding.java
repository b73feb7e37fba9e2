/*
 * Inflates or wraps item_feeds_msg_binder, whose root is a ConstraintLayout, and exposes six
 * children as final fields. bind looks them up by ID in the order avatar, riv_pic, tv_content,
 * tv_info, tv_nick, tv_post_content. It throws NullPointerException naming the first ID that is
 * absent. Each lookup assigns to a typed local, so a view of the wrong class fails with
 * ClassCastException at that step, before later IDs are checked.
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
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;

/**
 * Holds the views of item_feeds_msg_binder. Two different MediumBoldTextView classes are in use:
 * nickText's from com.dravevik.friend.view and postContentText's from com.solnevik.schedule.widgets.
 */
public final class ItemFeedsMsgBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * avatarImage and picImage are both RoundedImageView from the roundedimageview library, bound
   * from avatar and riv_pic.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView picImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MediumBoldTextView nickText;

  /**
   * Written fully qualified because the simple name is already imported from com.dravevik.friend.view.
   * If the layout swaps the two classes, bind throws ClassCastException.
   */
  @NonNull
  public final com.solnevik.schedule.widgets.MediumBoldTextView postContentText;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ItemFeedsMsgBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView picImage,
      @NonNull TextView contentText, @NonNull TextView infoText, @NonNull MediumBoldTextView nickText,
      @NonNull com.solnevik.schedule.widgets.MediumBoldTextView postContentText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.picImage = picImage;
    this.contentText = contentText;
    this.infoText = infoText;
    this.nickText = nickText;
    this.postContentText = postContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsMsgBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsMsgBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, while a non-null parent still provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_feeds_msg_binder, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsMsgBinderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, with id still set to the ID that came
    // back null.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.riv_pic;
      RoundedImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      // The simple name resolves to the imported com.dravevik.friend.view class, so tv_nick must
      // be that class or a subclass.
      MediumBoldTextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      com.solnevik.schedule.widgets.MediumBoldTextView postContentText = rootView.findViewById(id);
      if (postContentText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found, so a wrong root type
      // is reported last.
      return new ItemFeedsMsgBinderBinding((ConstraintLayout) rootView, avatarImage, picImage,
          contentText, infoText, nickText, postContentText);
    }
    // Reports the failing ID as its package:type/entry resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three child views of the item_person_center_platform layout under its
 * RelativeLayout root. The inflate overloads inflate that layout and pass the root to bind. bind
 * finds each child by id, throwing with the resource name of the first one missing, and otherwise
 * builds the binding through the private constructor.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemPersonCenterPlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final TextView optionTv;

  private ItemPersonCenterPlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView imageFlag, @NonNull TextView optionTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.imageFlag = imageFlag;
    this.optionTv = optionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonCenterPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonCenterPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: the parent only supplies layout params, and attaching happens
    // below when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_person_center_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonCenterPlatformBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw below. If image_flag is missing, id holds R.id.image_flag
    // at the break, and option_tv is never looked up.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.image_flag;
      ImageView imageFlag = (ImageView) rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.option_tv;
      TextView optionTv = (TextView) rootView.findViewById(id);
      if (optionTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ItemPersonCenterPlatformBinding((RelativeLayout) rootView, contentTv, imageFlag,
          optionTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

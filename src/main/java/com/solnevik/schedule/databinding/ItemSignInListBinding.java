/*
 * Gives typed access to the item_sign_in_list layout: a LinearLayout root with a
 * SquareRoundImageView cover, a name TextView and a selection flag ImageView. Both inflate
 * overloads lead into bind. Bind fetches the three children by id in order and throws with the
 * resource name of the first one not found. Otherwise it builds a holder whose fields never
 * change.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemSignInListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareRoundImageView coverImage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectImageFlag;

  private ItemSignInListBinding(@NonNull LinearLayout rootView,
      @NonNull SquareRoundImageView coverImage, @NonNull TextView nameTv,
      @NonNull ImageView selectImageFlag) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameTv = nameTv;
    this.selectImageFlag = selectImageFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and false, so the root gets no parent layout
   * params and is attached to nothing. Here parent supplies layout params and is added to only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemSignInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.coverImage;
      SquareRoundImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selectImageFlag;
      ImageView selectImageFlag = rootView.findViewById(id);
      if (selectImageFlag == null) {
        break missingId;
      }

      return new ItemSignInListBinding((LinearLayout) rootView, coverImage, nameTv,
          selectImageFlag);
    }
    // The id variable still holds the last id set before the break. For example, if coverImage and
    // nameTv were found but selectImageFlag was not, the message names selectImageFlag's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

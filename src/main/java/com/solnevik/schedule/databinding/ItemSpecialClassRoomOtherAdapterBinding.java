/*
 * Wraps the item_special_class_room_other_adapter layout, whose root is a FrameLayout. It gives
 * typed access to a flag image, a RoundedImageView, a SpecialRoomTagView and four text views, two
 * of which are MediumBoldTextView. inflate builds the tree from the layout and passes the root to
 * bind. bind looks each child up in a fixed order and either returns a fully populated binding or
 * throws, naming the first absent ID. getRoot returns the FrameLayout for the caller to place.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SpecialRoomTagView;

public final class ItemSpecialClassRoomOtherAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView groupFlagImage;

  @NonNull
  public final RoundedImageView ivRoomPic;

  @NonNull
  public final SpecialRoomTagView srtView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MediumBoldTextView tvNumber;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final MediumBoldTextView tvRoomName;

  private ItemSpecialClassRoomOtherAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView groupFlagImage, @NonNull RoundedImageView ivRoomPic,
      @NonNull SpecialRoomTagView srtView, @NonNull TextView tvDescription,
      @NonNull MediumBoldTextView tvNumber, @NonNull TextView tvRoomId,
      @NonNull MediumBoldTextView tvRoomName) {
    this.rootView = rootView;
    this.groupFlagImage = groupFlagImage;
    this.ivRoomPic = ivRoomPic;
    this.srtView = srtView;
    this.tvDescription = tvDescription;
    this.tvNumber = tvNumber;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialClassRoomOtherAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialClassRoomOtherAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that match that
    // parent. The addView below does the attaching, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_class_room_other_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialClassRoomOtherAdapterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // id is overwritten before each findViewById, so a break leaves it naming the lookup that
    // failed. For example, with groupFlagImage present and iv_room_pic absent, the message names
    // iv_room_pic. Layout IDs use underscores while the fields use camel case, as with
    // R.id.srt_view and srtView.
    missingId: {
      id = R.id.groupFlagImage;
      ImageView groupFlagImage = rootView.findViewById(id);
      if (groupFlagImage == null) {
        break missingId;
      }

      id = R.id.iv_room_pic;
      RoundedImageView ivRoomPic = rootView.findViewById(id);
      if (ivRoomPic == null) {
        break missingId;
      }

      id = R.id.srt_view;
      // findViewById is generic and its result is cast to SpecialRoomTagView on assignment. A view
      // with this ID but of another class throws ClassCastException rather than reaching the null
      // check.
      SpecialRoomTagView srtView = rootView.findViewById(id);
      if (srtView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_number;
      // The same assignment cast applies to MediumBoldTextView, so the layout element with this ID
      // must be that class or a subclass.
      MediumBoldTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = rootView.findViewById(id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      MediumBoldTextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the cast runs only after all seven lookups
      // have succeeded.
      return new ItemSpecialClassRoomOtherAdapterBinding((FrameLayout) rootView, groupFlagImage,
          ivRoomPic, srtView, tvDescription, tvNumber, tvRoomId, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

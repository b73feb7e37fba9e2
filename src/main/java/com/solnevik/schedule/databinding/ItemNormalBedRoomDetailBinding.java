/*
 * Wraps the item_normal_bed_room_detail layout, giving typed access to its root ConstraintLayout
 * and eight child views, including library and app-specific widget types. Either inflate overload
 * inflates the layout and passes the result to bind. bind finds each child by id in a fixed order
 * and builds the instance only when all eight are present. It stops at the first absent id, turns
 * it into a resource name and throws. Unlike some sibling bindings, the nested nameRootLayout
 * comes from a real id lookup and is a different view from the root.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

/**
 * A view binding class for the layout item_normal_bed_room_detail.xml.
 */
public final class ItemNormalBedRoomDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bedImg;

  @NonNull
  public final View clickArea;

  /**
   * Assigned from findViewById, whose generic return type makes the assignment a runtime cast, so
   * a view with this id that is not a RoundedImageView fails in bind with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView headBg;

  @NonNull
  public final SquareImageView headImg;

  /**
   * Found by id beneath the root, so it is a nested layout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout nameRootLayout;

  /**
   * Typed as the custom NickNameTextView; the same runtime cast on lookup applies.
   */
  @NonNull
  public final NickNameTextView nameTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final ImageView vipHeadImg;

  private ItemNormalBedRoomDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView bedImg,
      @NonNull View clickArea, @NonNull RoundedImageView headBg, @NonNull SquareImageView headImg,
      @NonNull ConstraintLayout nameRootLayout, @NonNull NickNameTextView nameTv,
      @NonNull TextView sleepTimeTv, @NonNull ImageView vipHeadImg) {
    this.root = root;
    this.bedImg = bedImg;
    this.clickArea = clickArea;
    this.headBg = headBg;
    this.headImg = headImg;
    this.nameRootLayout = nameRootLayout;
    this.nameTv = nameTv;
    this.sleepTimeTv = sleepTimeTv;
    this.vipHeadImg = vipHeadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNormalBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only to build matching layout params. Attaching is left to
   * addView, which runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ItemNormalBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_bed_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the root and its descendants. Worked case: if bedImg is found but
   * clickArea is not, id still holds R.id.clickArea. getResourceName then returns a name of the
   * form package:id/clickArea, and the NullPointerException message ends with that name. Later ids
   * are never checked.
   */
  @NonNull
  public static ItemNormalBedRoomDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.bedImg;
      ImageView bedImg = rootView.findViewById(id);
      if (bedImg == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.headBg;
      RoundedImageView headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.headImg;
      SquareImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.nameRootLayout;
      ConstraintLayout nameRootLayout = rootView.findViewById(id);
      if (nameRootLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      NickNameTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.vipHeadImg;
      ImageView vipHeadImg = rootView.findViewById(id);
      if (vipHeadImg == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new ItemNormalBedRoomDetailBinding((ConstraintLayout) rootView, bedImg, clickArea,
          headBg, headImg, nameRootLayout, nameTv, sleepTimeTv, vipHeadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the my-gift list item: a plain background View, two Spaces, a gift ImageView, a
 * SquareRoundImageView header, a MediumBoldTextView name and a time TextView inside a
 * ConstraintLayout root. bind looks up the seven children in a fixed order and throws on the first
 * one that is absent, naming it. The inflate overloads create the tree and then delegate to bind,
 * so a returned binding has every field resolved.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemMyGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Typed as the androidx.legacy Space, not android.widget.Space. The layout's view must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final SquareRoundImageView headerImage;

  @NonNull
  public final MediumBoldTextView nameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final Space topSpace;

  private ItemMyGiftLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull ImageView giftImage,
      @NonNull SquareRoundImageView headerImage, @NonNull MediumBoldTextView nameTv,
      @NonNull TextView timeTv, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.giftImage = giftImage;
    this.headerImage = headerImage;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. Attachment is done by addView afterwards,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it calls findViewById, so a null result breaks out with the
    // matching id ready for the error message.
    missingId: {
      id = R.id.bg;
      // bg is looked up as a plain View, so any view class the layout uses for it is accepted.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.headerImage;
      SquareRoundImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // The result of findViewById is cast to the declared type on assignment, so a name view of
      // another class throws ClassCastException rather than returning null.
      MediumBoldTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // All seven lookups have returned non-null by this point. Only the root cast can still fail,
      // if the root is not a ConstraintLayout.
      return new ItemMyGiftLayoutBinding((ConstraintLayout) rootView, bg, bottomSpace, giftImage,
          headerImage, nameTv, timeTv, topSpace);
    }
    // The id is turned into its resource name so the message shows which child the layout lacks,
    // for example the entry name of topSpace if that lookup was the one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

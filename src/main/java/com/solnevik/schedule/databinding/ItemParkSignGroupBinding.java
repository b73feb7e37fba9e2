/*
 * Gives typed access to the views of the item_park_sign_group layout. The inflate methods inflate
 * the layout and hand the root to bind. bind resolves the ten required children by ID in order,
 * and the first ID it fails to find decides the exception message. Both rootLayout and
 * rootLayoutAlias hold the root cast to ConstraintLayout.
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

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemParkSignGroupBinding implements ViewBinding {
  /**
   * The root for getRoot, and the same instance as rootLayoutAlias.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final View contentBg;

  @NonNull
  public final TextView contentTv;

  /**
   * The view found under R.id.coverImg must be a SquareRoundImageView or its subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SquareRoundImageView coverImg;

  @NonNull
  public final TextView dividerTv;

  @NonNull
  public final TextView joinGroupTv;

  @NonNull
  public final ImageView officialFlagImage;

  @NonNull
  public final ImageView passwordFlagImage;

  @NonNull
  public final TextView personTv;

  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final TextView titleTv;

  /**
   * This constructor is reachable only from bind, after each lookup has produced a non-null view.
   */
  private ItemParkSignGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView completeTv, @NonNull View contentBg, @NonNull TextView contentTv,
      @NonNull SquareRoundImageView coverImg, @NonNull TextView dividerTv,
      @NonNull TextView joinGroupTv, @NonNull ImageView officialFlagImage,
      @NonNull ImageView passwordFlagImage, @NonNull TextView personTv,
      @NonNull ConstraintLayout rootLayoutAlias, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.completeTv = completeTv;
    this.contentBg = contentBg;
    this.contentTv = contentTv;
    this.coverImg = coverImg;
    this.dividerTv = dividerTv;
    this.joinGroupTv = joinGroupTv;
    this.officialFlagImage = officialFlagImage;
    this.passwordFlagImage = passwordFlagImage;
    this.personTv = personTv;
    this.rootLayoutAlias = rootLayoutAlias;
    this.titleTv = titleTv;
  }

  /**
   * The id variable tracks the current lookup, so a break out of the labeled block reports exactly
   * the first absent view. Example: with every view present except passwordFlagImage, id is
   * R.id.passwordFlagImage when the break happens, and the later titleTv lookup never runs.
   */
  @NonNull
  public static ItemParkSignGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeTv;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.contentBg;
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.coverImg;
      SquareRoundImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.dividerTv;
      TextView dividerTv = rootView.findViewById(id);
      if (dividerTv == null) {
        break missingId;
      }

      id = R.id.joinGroupTv;
      TextView joinGroupTv = rootView.findViewById(id);
      if (joinGroupTv == null) {
        break missingId;
      }

      id = R.id.officialFlagImage;
      ImageView officialFlagImage = rootView.findViewById(id);
      if (officialFlagImage == null) {
        break missingId;
      }

      id = R.id.passwordFlagImage;
      ImageView passwordFlagImage = rootView.findViewById(id);
      if (passwordFlagImage == null) {
        break missingId;
      }

      id = R.id.personTv;
      TextView personTv = rootView.findViewById(id);
      if (personTv == null) {
        break missingId;
      }

      // The root needs a cast rather than a lookup, so this step has no failure path and leaves id
      // unchanged.
      ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A new binding is created on every call to bind. Calling it twice on the same root gives
      // two objects that refer to the same views.
      return new ItemParkSignGroupBinding((ConstraintLayout) rootView, completeTv, contentBg,
          contentTv, coverImg, dividerTv, joinGroupTv, officialFlagImage, passwordFlagImage,
          personTv, rootLayoutAlias, titleTv);
    }
    // This line runs only after a break. The resource name of the missing ID becomes the message
    // of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemParkSignGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemParkSignGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the optional attach happens below, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.item_park_sign_group, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

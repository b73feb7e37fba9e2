/*
 * Binds the item_new_partner_layout resource, rooted in a ConstraintLayout, to typed public
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * thirteen child views by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a returned binding never holds a null view. Some field names also appear
 * in the partner item binding, but their types can differ: here tagsList is a RecyclerView.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemNewPartnerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView buildPartnerTv;

  @NonNull
  public final TextView contentTv;

  /**
   * divider and divider1 are plain Views under separate ids; each is checked on its own in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final SquareRoundImageView headerImage;

  @NonNull
  public final MediumBoldTextView nameTv;

  @NonNull
  public final TextView rateTv;

  /**
   * As a RecyclerView, it shows rows only once a caller gives it an adapter, since no adapter is
   * set in this class.
   */
  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final Space topSpace;

  /**
   * Private, so instances come only from bind; the constructor stores the already-checked views
   * unchanged.
   */
  private ItemNewPartnerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull TextView buildPartnerTv, @NonNull TextView contentTv,
      @NonNull View divider, @NonNull View divider1, @NonNull TextView flagTv,
      @NonNull SquareRoundImageView headerImage, @NonNull MediumBoldTextView nameTv,
      @NonNull TextView rateTv, @NonNull RecyclerView tagsList, @NonNull TextView timeTv,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.buildPartnerTv = buildPartnerTv;
    this.contentTv = contentTv;
    this.divider = divider;
    this.divider1 = divider1;
    this.flagTv = flagTv;
    this.headerImage = headerImage;
    this.nameTv = nameTv;
    this.rateTv = rateTv;
    this.tagsList = tagsList;
    this.timeTv = timeTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root, which bind casts to
   * ConstraintLayout. When attachToParent is true, parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ItemNewPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_partner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so bind also works on a view this
   * layout was inflated into elsewhere. It fails on any view missing one of the thirteen ids.
   */
  @NonNull
  public static ItemNewPartnerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.buildPartnerTv;
      TextView buildPartnerTv = rootView.findViewById(id);
      if (buildPartnerTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.flagTv;
      TextView flagTv = rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.headerImage;
      SquareRoundImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      MediumBoldTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = rootView.findViewById(id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.tagsList;
      RecyclerView tagsList = rootView.findViewById(id);
      if (tagsList == null) {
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view exception.
      return new ItemNewPartnerLayoutBinding((ConstraintLayout) rootView, bg, bottomSpace,
          buildPartnerTv, contentTv, divider, divider1, flagTv, headerImage, nameTv, rateTv,
          tagsList, timeTv, topSpace);
    }
    // Example: if divider is found but divider1 is not, id still holds R.id.divider1, and the
    // message ends with "id/divider1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the ten named children of item_encourage_layout and its ConstraintLayout root. Callers get
 * it from inflate or bind and then reach each child through a public final field. bind looks up
 * the children by ID one after another, stopping at the first absent one. The absent view's
 * resource name goes into a NullPointerException, so a binding returned to a caller always has
 * every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemEncourageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final SquareRoundImageView headerImage;

  @NonNull
  public final MediumBoldTextView nameTv;

  @NonNull
  public final View responseClickArea;

  @NonNull
  public final Group responseGroup;

  @NonNull
  public final ImageView responseImg;

  @NonNull
  public final TextView responseTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final Space topSpace;

  private ItemEncourageLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull SquareRoundImageView headerImage,
      @NonNull MediumBoldTextView nameTv, @NonNull View responseClickArea,
      @NonNull Group responseGroup, @NonNull ImageView responseImg, @NonNull TextView responseTv,
      @NonNull TextView timeTv, @NonNull Space topSpace) {
    this.rootLayout = rootLayout;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.headerImage = headerImage;
    this.nameTv = nameTv;
    this.responseClickArea = responseClickArea;
    this.responseGroup = responseGroup;
    this.responseImg = responseImg;
    this.responseTv = responseTv;
    this.timeTv = timeTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemEncourageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEncourageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root while still taking layout parameters from the
    // parent. The optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.item_encourage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEncourageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups in field order, from bg through topSpace. id is set before each search, so after
    // a break it holds the first missing view's ID.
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

      id = R.id.headerImage;
      // The declared types on these assignments are enforced by the cast inside findViewById. A
      // view found with the right ID but a different class throws ClassCastException rather than
      // breaking to the missing-view path.
      SquareRoundImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      MediumBoldTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.responseClickArea;
      View responseClickArea = rootView.findViewById(id);
      if (responseClickArea == null) {
        break missingId;
      }

      id = R.id.responseGroup;
      Group responseGroup = rootView.findViewById(id);
      if (responseGroup == null) {
        break missingId;
      }

      id = R.id.responseImg;
      ImageView responseImg = rootView.findViewById(id);
      if (responseImg == null) {
        break missingId;
      }

      id = R.id.responseTv;
      TextView responseTv = rootView.findViewById(id);
      if (responseTv == null) {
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

      // Reached only when all ten children were found. The root must be a ConstraintLayout or this
      // cast fails.
      return new ItemEncourageLayoutBinding((ConstraintLayout) rootView, bg, bottomSpace,
          headerImage, nameTv, responseClickArea, responseGroup, responseImg, responseTv, timeTv,
          topSpace);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

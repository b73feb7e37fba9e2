/*
 * Binds the seven views of the item_add_sign layout to final fields. inflate builds the tree from
 * that resource and always routes it through bind. bind searches for each required child by id in
 * a fixed order and passes them to the private constructor. A binding exists only when every
 * lookup succeeds; otherwise bind throws with the name of the first id that was not found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemAddSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final SquareImageView coverImage;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView signInNameTv;

  /**
   * topSpace is the androidx.legacy Space class, while bottomSpace is the platform Space. The view
   * under each id must therefore be of the matching class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final androidx.legacy.widget.Space topSpace;

  private ItemAddSignBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull SquareImageView coverImage, @NonNull TextView daysTv,
      @NonNull ConstraintLayout layout, @NonNull TextView signInNameTv,
      @NonNull androidx.legacy.widget.Space topSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.coverImage = coverImage;
    this.daysTv = daysTv;
    this.layout = layout;
    this.signInNameTv = signInNameTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // params. addView then attaches the root only when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_add_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSignBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break carries id out of the block still set to the view that was not found. For example,
    // when bg, bottomSpace and coverImage exist but daysTv does not, the message names daysTv.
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

      id = R.id.coverImage;
      SquareImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      // layout is not looked up; it is the root itself, cast here. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before signInNameTv and topSpace are
      // searched, and layout and getRoot return the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.signInNameTv;
      TextView signInNameTv = rootView.findViewById(id);
      if (signInNameTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      androidx.legacy.widget.Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Every found view is passed in the same order the fields are declared, so the constructor's
      // parameter list and this call must change together.
      return new ItemAddSignBinding((ConstraintLayout) rootView, bg, bottomSpace, coverImage,
          daysTv, layout, signInNameTv, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_card_layout layout to typed fields: front and back images, a plain
 * View named line, back and description texts, and a MediumBoldTextView front text, all under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which resolves six
 * children by ID in a fixed order and throws naming the first missing one. A returned holder
 * therefore never has a null field.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemCardLayoutBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackPic;

  @NonNull
  public final ImageView ivFrontPic;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCardBack;

  @NonNull
  public final TextView tvCardDes;

  @NonNull
  public final MediumBoldTextView tvCardFront;

  private ItemCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackPic,
      @NonNull ImageView ivFrontPic, @NonNull View line, @NonNull TextView tvCardBack,
      @NonNull TextView tvCardDes, @NonNull MediumBoldTextView tvCardFront) {
    this.rootView = rootView;
    this.ivBackPic = ivBackPic;
    this.ivFrontPic = ivFrontPic;
    this.line = line;
    this.tvCardBack = tvCardBack;
    this.tvCardDes = tvCardDes;
    this.tvCardFront = tvCardFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params are resolved and the root,
    // not the parent, comes back.
    View root = inflater.inflate(R.layout.item_card_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is ivBackPic, ivFrontPic, line, tvCardBack, tvCardDes, tvCardFront. If
    // tvCardDes is absent, the first four resolve, id is R.id.tvCardDes at the break, and
    // tvCardFront is never looked up.
    missingId: {
      id = R.id.ivBackPic;
      ImageView ivBackPic = rootView.findViewById(id);
      if (ivBackPic == null) {
        break missingId;
      }

      id = R.id.ivFrontPic;
      ImageView ivFrontPic = rootView.findViewById(id);
      if (ivFrontPic == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so a view of any class with this ID is accepted.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCardBack;
      TextView tvCardBack = rootView.findViewById(id);
      if (tvCardBack == null) {
        break missingId;
      }

      id = R.id.tvCardDes;
      TextView tvCardDes = rootView.findViewById(id);
      if (tvCardDes == null) {
        break missingId;
      }

      id = R.id.tvCardFront;
      // The view with this ID must be a MediumBoldTextView, or the implicit cast fails with
      // ClassCastException.
      MediumBoldTextView tvCardFront = rootView.findViewById(id);
      if (tvCardFront == null) {
        break missingId;
      }

      return new ItemCardLayoutBinding((ConstraintLayout) rootView, ivBackPic, ivFrontPic, line,
          tvCardBack, tvCardDes, tvCardFront);
    }
    // The message names whichever ID the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

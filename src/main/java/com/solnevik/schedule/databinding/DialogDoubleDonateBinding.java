/*
 * Gathers the views of the dialog_double_donate resource, rooted at a ConstraintLayout, into final
 * fields. inflate creates the tree and passes it to bind, which resolves each child by id. Only
 * after every required view is found does bind call the private constructor. The result holds
 * direct references, so callers never search the tree again, and getRoot() and root hand back the
 * same top-level view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogDoubleDonateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adPlayBtn;

  @NonNull
  public final LinearLayout adPlayLl;

  @NonNull
  public final TextView addFlag;

  /**
   * A child found by id, distinct from root, unless the root itself carries this id, since
   * findViewById also checks the view it is called on.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView tvDw;

  /**
   * All arguments come from bind's verified lookups; the constructor only stores them.
   */
  private DialogDoubleDonateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adPlayBtn,
      @NonNull LinearLayout adPlayLl, @NonNull TextView addFlag, @NonNull ConstraintLayout bg,
      @NonNull ImageView closeIv, @NonNull ImageView coinImage, @NonNull LinearLayout desc,
      @NonNull ConstraintLayout root, @NonNull TextView scoreTv, @NonNull TextView tvDw) {
    this.rootView = rootView;
    this.adPlayBtn = adPlayBtn;
    this.adPlayLl = adPlayLl;
    this.addFlag = addFlag;
    this.bg = bg;
    this.closeIv = closeIv;
    this.coinImage = coinImage;
    this.desc = desc;
    this.root = root;
    this.scoreTv = scoreTv;
    this.tvDw = tvDw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleDonateBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the parent, so the root is created without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the inflated root as the return value; the explicit
    // addView covers attachToParent and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_double_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleDonateBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.adPlayBtn;
      TextView adPlayBtn = rootView.findViewById(id);
      if (adPlayBtn == null) {
        break missingId;
      }

      id = R.id.adPlayLl;
      LinearLayout adPlayLl = rootView.findViewById(id);
      if (adPlayLl == null) {
        break missingId;
      }

      id = R.id.addFlag;
      TextView addFlag = rootView.findViewById(id);
      if (addFlag == null) {
        break missingId;
      }

      id = R.id.bg;
      ConstraintLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.desc;
      LinearLayout desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a non-ConstraintLayout root throws
      // ClassCastException here, so scoreTv and tv_dw go unchecked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scoreTv;
      TextView scoreTv = rootView.findViewById(id);
      if (scoreTv == null) {
        break missingId;
      }

      // The underscore id maps to the camelCase field, so the XML name and this reference must
      // change together.
      id = R.id.tv_dw;
      TextView tvDw = rootView.findViewById(id);
      if (tvDw == null) {
        break missingId;
      }

      return new DialogDoubleDonateBinding((ConstraintLayout) rootView, adPlayBtn, adPlayLl, addFlag,
          bg, closeIv, coinImage, desc, root, scoreTv, tvDw);
    }
    // getResourceName expands the id to package:type/name so the error names the exact layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

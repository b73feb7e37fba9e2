/*
 * Wraps the item_note_book_layout layout, exposing its root ConstraintLayout and nine child views
 * as typed fields. The inflate overloads inflate the resource and pass the tree to bind. bind
 * checks each id in field order and throws at the first view it cannot find. Field types, lookup
 * order and the aliasing of rootLayout to the root are the same as in
 * ItemNoteBookGridLayoutBinding; only the layout resource read by inflate differs.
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
import com.solnevik.schedule.R;

/**
 * A view binding class for the layout item_note_book_layout.xml.
 */
public final class ItemNoteBookLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, which must be a ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View contentBg;

  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final TextView noteBookNameTv;

  @NonNull
  public final ImageView passwordFlag;

  /**
   * Same object as root, so it needs no lookup and has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View setting;

  @NonNull
  public final View settingClickArea;

  /**
   * Declared as a plain View, so its concrete widget type is whatever the layout defines.
   */
  @NonNull
  public final View strokeImg;

  @NonNull
  public final TextView totalTv;

  private ItemNoteBookLayoutBinding(@NonNull ConstraintLayout root, @NonNull View contentBg,
      @NonNull RoundedImageView coverImg, @NonNull TextView noteBookNameTv,
      @NonNull ImageView passwordFlag, @NonNull ConstraintLayout rootLayout,
      @NonNull View setting, @NonNull View settingClickArea, @NonNull View strokeImg,
      @NonNull TextView totalTv) {
    this.root = root;
    this.contentBg = contentBg;
    this.coverImg = coverImg;
    this.noteBookNameTv = noteBookNameTv;
    this.passwordFlag = passwordFlag;
    this.rootLayout = rootLayout;
    this.setting = setting;
    this.settingClickArea = settingClickArea;
    this.strokeImg = strokeImg;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to build layout params, and attach stays false. The
   * explicit addView then attaches when requested, which needs a non-null parent.
   */
  @NonNull
  public static ItemNoteBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent child is named. With noteBookNameTv and strokeImg both missing, the
   * message names noteBookNameTv, since it is checked earlier.
   */
  @NonNull
  public static ItemNoteBookLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.contentBg;
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.coverImg;
      RoundedImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.noteBookNameTv;
      TextView noteBookNameTv = rootView.findViewById(id);
      if (noteBookNameTv == null) {
        break missingId;
      }

      id = R.id.passwordFlag;
      ImageView passwordFlag = rootView.findViewById(id);
      if (passwordFlag == null) {
        break missingId;
      }

      // No id is assigned here, so a missing setting, settingClickArea, strokeImg or totalTv is
      // still reported under its own id. A non-ConstraintLayout root throws ClassCastException at
      // this cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.setting;
      View setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingClickArea;
      View settingClickArea = rootView.findViewById(id);
      if (settingClickArea == null) {
        break missingId;
      }

      id = R.id.strokeImg;
      View strokeImg = rootView.findViewById(id);
      if (strokeImg == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = rootView.findViewById(id);
      if (totalTv == null) {
        break missingId;
      }

      return new ItemNoteBookLayoutBinding((ConstraintLayout) rootView, contentBg, coverImg,
          noteBookNameTv, passwordFlag, rootLayout, setting, settingClickArea, strokeImg, totalTv);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_note_book_grid_layout layout, exposing its root ConstraintLayout and nine child
 * views, several of them plain View instances, as typed fields. The inflate overloads build the
 * layout and delegate to bind. bind resolves each child by id in field order and throws a
 * NullPointerException that names the first missing id. rootLayout is not looked up; it is the
 * root itself, cast in the middle of the checks. The field set and lookup order match
 * ItemNoteBookLayoutBinding, and only the layout resource differs.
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
 * A view binding class for the layout item_note_book_grid_layout.xml.
 */
public final class ItemNoteBookGridLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it and rootLayout refers to
   * the same object.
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
   * Alias of root, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so callers must cast it themselves to use anything more specific.
   */
  @NonNull
  public final View setting;

  @NonNull
  public final View settingClickArea;

  @NonNull
  public final View strokeImg;

  @NonNull
  public final TextView totalTv;

  private ItemNoteBookGridLayoutBinding(@NonNull ConstraintLayout root, @NonNull View contentBg,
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
  public static ItemNoteBookGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the root layout params suited to that
   * parent. addView runs only if attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemNoteBookGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_book_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks stop at the first null. If coverImg and totalTv are both absent, only coverImg is
   * reported, because it is checked first.
   */
  @NonNull
  public static ItemNoteBookGridLayoutBinding bind(@NonNull View rootView) {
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

      // This step makes no lookup and does not reassign id, so a later missing view such as
      // setting is still reported under its own id. A root that is not a ConstraintLayout fails
      // here with ClassCastException, after the first four children have been found.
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

      return new ItemNoteBookGridLayoutBinding((ConstraintLayout) rootView, contentBg, coverImg,
          noteBookNameTv, passwordFlag, rootLayout, setting, settingClickArea, strokeImg, totalTv);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

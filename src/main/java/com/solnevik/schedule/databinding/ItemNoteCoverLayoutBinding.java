/*
 * Wraps the item_note_cover_layout layout, exposing its ConstraintLayout root, a RoundedImageView
 * and three plain views as typed fields. The inflate overloads inflate the layout and delegate to
 * bind. bind finds the four children by id in order and throws at the first one it cannot find,
 * naming that id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

/**
 * A view binding class for the layout item_note_cover_layout.xml.
 */
public final class ItemNoteCoverLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View coverContentView;

  /**
   * findViewById's generic result is cast on assignment, so a view with this id of another type
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageView;

  /**
   * Plain View, so callers get only the base view API without casting.
   */
  @NonNull
  public final View selectFlag;

  @NonNull
  public final View vipFlag;

  private ItemNoteCoverLayoutBinding(@NonNull ConstraintLayout root, @NonNull View coverContentView,
      @NonNull RoundedImageView imageView, @NonNull View selectFlag, @NonNull View vipFlag) {
    this.root = root;
    this.coverContentView = coverContentView;
    this.imageView = imageView;
    this.selectFlag = selectFlag;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater, but attaching is done separately by
   * addView. That happens only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ItemNoteCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run as coverContentView, imageView, selectFlag, vipFlag. If imageView is absent, the
   * message names imageView, and selectFlag and vipFlag are never searched.
   */
  @NonNull
  public static ItemNoteCoverLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.coverContentView;
      View coverContentView = rootView.findViewById(id);
      if (coverContentView == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selectFlag;
      View selectFlag = rootView.findViewById(id);
      if (selectFlag == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      View vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      return new ItemNoteCoverLayoutBinding((ConstraintLayout) rootView, coverContentView,
          imageView, selectFlag, vipFlag);
    }
    // getResourceName maps the int id to a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

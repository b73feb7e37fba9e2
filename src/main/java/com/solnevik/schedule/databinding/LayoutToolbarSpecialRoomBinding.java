/*
 * Wraps the layout_toolbar_special_room view tree, holding three MediumBoldTextView children, one
 * ImageView child, and the root under the field layout. inflate builds and optionally attaches the
 * tree, then calls bind. bind finds each child by id in order and throws a NullPointerException
 * naming the first id that resolves to nothing. When every lookup succeeds, it constructs the
 * binding. layout and rootView are the same root object, both cast to ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutToolbarSpecialRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the iv_tag id but typed MediumBoldTextView, so the view under that id must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tagText;

  @NonNull
  public final ImageView backImage;

  /**
   * Bound from ivToolbarSure and typed MediumBoldTextView, so the layout must place that class
   * under this id.
   */
  @NonNull
  public final MediumBoldTextView sureText;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Private, so instances are built only in bind after every child lookup returned non-null.
   */
  private LayoutToolbarSpecialRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tagText, @NonNull ImageView backImage,
      @NonNull MediumBoldTextView sureText, @NonNull ConstraintLayout layout,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.tagText = tagText;
    this.backImage = backImage;
    this.sureText = sureText;
    this.layout = layout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSpecialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSpecialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_special_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSpecialRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break exits this block with id naming the failed lookup, skipping the constructor call.
    missingId: {
      id = R.id.iv_tag;
      MediumBoldTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      MediumBoldTextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type fails with ClassCastException after
      // the first three children were found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvToolbarTitle;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutToolbarSpecialRoomBinding((ConstraintLayout) rootView, tagText, backImage,
          sureText, layout, titleText);
    }
    // The failed id becomes its resource name so the exception states which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

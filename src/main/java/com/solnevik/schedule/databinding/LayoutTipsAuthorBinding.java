/*
 * Holds references to the views of the layout_tips_author layout, whose root must be a
 * ConstraintLayout. inflate creates the tree, attaches it to the parent only on request, and hands
 * it to bind. bind checks six ids, casts the root, checks the last id, and builds the holder. A
 * missing view stops the checks and raises a NullPointerException with that view's resource name.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.DividerTextView;
import com.solnevik.schedule.widgets.LikeNumberTextView;

public final class LayoutTipsAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LikeNumberTextView likeNumberTv;

  @NonNull
  public final SVGAImageView likeSvgaImage;

  @NonNull
  public final View line;

  @NonNull
  public final DividerTextView noClassTipsTv;

  /**
   * This is the same object as the root returned by getRoot. bind fills it by casting the root
   * view, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView switchTv;

  private LayoutTipsAuthorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorTv,
      @NonNull ImageView likeImage, @NonNull LikeNumberTextView likeNumberTv,
      @NonNull SVGAImageView likeSvgaImage, @NonNull View line,
      @NonNull DividerTextView noClassTipsTv, @NonNull ConstraintLayout layout,
      @NonNull TextView switchTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.likeImage = likeImage;
    this.likeNumberTv = likeNumberTv;
    this.likeSvgaImage = likeSvgaImage;
    this.line = line;
    this.noClassTipsTv = noClassTipsTv;
    this.layout = layout;
    this.switchTv = switchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so parent only supplies layout params here. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tips_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsAuthorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authorTv;
      TextView authorTv = rootView.findViewById(id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeNumberTv;
      LikeNumberTextView likeNumberTv = rootView.findViewById(id);
      if (likeNumberTv == null) {
        break missingId;
      }

      id = R.id.likeSvgaImage;
      // The result is cast to SVGAImageView on assignment, so a view with this id of a different
      // class throws ClassCastException instead of breaking out as missing.
      SVGAImageView likeSvgaImage = rootView.findViewById(id);
      if (likeSvgaImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The resource id uses the name no_class_tips_tv, which differs in form from the field
      // noClassTipsTv it fills.
      id = R.id.no_class_tips_tv;
      DividerTextView noClassTipsTv = rootView.findViewById(id);
      if (noClassTipsTv == null) {
        break missingId;
      }

      // The cast sits between lookups. If the first six views exist and the root is not a
      // ConstraintLayout, ClassCastException is thrown here before switchTv is checked. If one of
      // those six is missing, the NullPointerException path is taken first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.switchTv;
      TextView switchTv = rootView.findViewById(id);
      if (switchTv == null) {
        break missingId;
      }

      return new LayoutTipsAuthorBinding((ConstraintLayout) rootView, authorTv, likeImage,
          likeNumberTv, likeSvgaImage, line, noClassTipsTv, layout, switchTv);
    }
    // id still holds the last id that was assigned. Because the cast above assigns no id, the name
    // always belongs to a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

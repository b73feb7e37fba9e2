/*
 * Gathers the views of the dialog_custom_note_cover_vip_layout resource, whose root is a
 * FrameLayout, into an object of final fields. Callers get one through inflate, which builds the
 * tree, or through bind on a tree they already have. bind checks the required ids one at a time
 * and builds the object only when all are found. A missing id ends in a NullPointerException that
 * names it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogCustomNoteCoverVipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView leftIconImage;

  @NonNull
  public final ImageView rightIconImage;

  /**
   * Refers to the same FrameLayout as rootView, which getRoot() returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView titleImage;

  private DialogCustomNoteCoverVipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeTv, @NonNull ConstraintLayout contentLayout, @NonNull ImageView image,
      @NonNull ImageView leftIconImage, @NonNull ImageView rightIconImage,
      @NonNull FrameLayout root, @NonNull ImageView titleImage) {
    // Only bind calls this constructor, after confirming each argument is non-null, so no checks
    // are repeated here.
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.contentLayout = contentLayout;
    this.image = image;
    this.leftIconImage = leftIconImage;
    this.rightIconImage = rightIconImage;
    this.root = root;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNoteCoverVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root's layout_ attributes are
    // ignored until a parent is set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNoteCoverVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the inflated root, not the parent, is returned;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_note_cover_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNoteCoverVipLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftIconImage;
      ImageView leftIconImage = rootView.findViewById(id);
      if (leftIconImage == null) {
        break missingId;
      }

      id = R.id.rightIconImage;
      ImageView rightIconImage = rootView.findViewById(id);
      if (rightIconImage == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if it is not a FrameLayout, and because
      // this comes before the titleImage lookup, that id is then never checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new DialogCustomNoteCoverVipLayoutBinding((FrameLayout) rootView, closeTv,
          contentLayout, image, leftIconImage, rightIconImage, root, titleImage);
    }
    // The numeric id is turned into its package:type/name resource name so the exception text
    // points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

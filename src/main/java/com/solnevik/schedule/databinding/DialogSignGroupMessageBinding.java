/*
 * Binds the sign-group message dialog layout, giving typed access to its close and confirm images,
 * title image, two text views, two checkboxes and two frame containers. Callers either inflate
 * dialog_sign_group_message through inflate or pass an existing root to bind; both paths end in
 * bind. bind resolves twelve child IDs in a fixed order, using the root itself as rootLayout. On
 * the first missing ID it throws with that ID's resource name. The class holds no behaviour of its
 * own: checkbox state and click handling belong to whoever owns the instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSignGroupMessageBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same object that is exposed publicly as
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout firstLayout;

  @NonNull
  public final CheckBox messageCheckBox;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CheckBox onlySignCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final View viewBg;

  private DialogSignGroupMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout firstLayout, @NonNull CheckBox messageCheckBox,
      @NonNull TextView messageTv, @NonNull TextView nameTv, @NonNull CheckBox onlySignCheckBox,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout secondLayout,
      @NonNull ImageView sureImage, @NonNull ImageView titleImage, @NonNull View viewBg) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.firstLayout = firstLayout;
    this.messageCheckBox = messageCheckBox;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.onlySignCheckBox = onlySignCheckBox;
    this.rootLayout = rootLayout;
    this.secondLayout = secondLayout;
    this.sureImage = sureImage;
    this.titleImage = titleImage;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but is told not to attach, so sizing follows parent's layout
    // params while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_sign_group_message, parent, false);
    // A null parent combined with true would fail at addView, so callers asking for attachment
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignGroupMessageBinding bind(@NonNull View rootView) {
    // Set immediately before each lookup, so it always names the view currently being searched
    // for.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first null ends the
      // search.
      id = R.id.closeImg;
      ImageView closeImg = (ImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      FrameLayout firstLayout = (FrameLayout) rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.messageCheckBox;
      // The two checkboxes, messageCheckBox and onlySignCheckBox, are resolved independently.
      // Nothing here links their checked states.
      CheckBox messageCheckBox = (CheckBox) rootView.findViewById(id);
      if (messageCheckBox == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = (TextView) rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.onlySignCheckBox;
      CheckBox onlySignCheckBox = (CheckBox) rootView.findViewById(id);
      if (onlySignCheckBox == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it never triggers the missing-ID exception. A
      // non-ConstraintLayout root instead throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.secondLayout;
      FrameLayout secondLayout = (FrameLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.sureImage;
      ImageView sureImage = (ImageView) rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // Kept as a plain View without a cast, so any widget type under this ID is accepted.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The root is passed twice, once as
      // rootView and once as rootLayout.
      return new DialogSignGroupMessageBinding((ConstraintLayout) rootView, closeImg, contentLayout,
          firstLayout, messageCheckBox, messageTv, nameTv, onlySignCheckBox, rootLayout,
          secondLayout, sureImage, titleImage, viewBg);
    }
    // For example, if only sureImage is missing, id last held R.id.sureImage, and the message
    // reports that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_bind_account_layout layout to a close image, a content container, a title and
 * two option groups. Each group has a layout View, an image and a MediumBoldTextView label. Both
 * inflate methods inflate the tree and pass it to bind. bind checks nine child IDs in order, takes
 * the root itself as rootContainer, and throws a NullPointerException with the first missing ID's
 * resource name. Any instance returned therefore has every field non-null, and all fields are
 * final.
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

public final class DialogBindAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView qqImg;

  /**
   * Typed as plain View, so bind accepts any view class with this ID; callers needing container
   * methods must cast it themselves.
   */
  @NonNull
  public final View qqLayout;

  /**
   * bind assigns the view with this ID to MediumBoldTextView, so the layout must declare that
   * class or a subclass there, or ClassCastException is thrown.
   */
  @NonNull
  public final MediumBoldTextView qqTv;

  /**
   * Filled by casting the root view rather than by lookup, so it is the same object as the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View wechatLayout;

  @NonNull
  public final ImageView wechatLogoImg;

  @NonNull
  public final MediumBoldTextView wechatTv;

  private DialogBindAccountLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView qqImg, @NonNull View qqLayout, @NonNull MediumBoldTextView qqTv,
      @NonNull ConstraintLayout rootContainer, @NonNull MediumBoldTextView tvTitle,
      @NonNull View wechatLayout, @NonNull ImageView wechatLogoImg,
      @NonNull MediumBoldTextView wechatTv) {
    this.root = root;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.qqImg = qqImg;
    this.qqLayout = qqLayout;
    this.qqTv = qqTv;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
    this.wechatLayout = wechatLayout;
    this.wechatLogoImg = wechatLogoImg;
    this.wechatTv = wechatTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBindAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent only triggers the addView below, which throws a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dialog_bind_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindAccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before looking up, so a break leaves id on the first absent view;
    // if only wechatLayout were missing, the five earlier lookups and the rootContainer cast would
    // succeed before it is reported.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.qqImg;
      ImageView qqImg = rootView.findViewById(id);
      if (qqImg == null) {
        break missingId;
      }

      id = R.id.qqLayout;
      View qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.qqTv;
      MediumBoldTextView qqTv = rootView.findViewById(id);
      if (qqTv == null) {
        break missingId;
      }

      // The cast sits between lookups but needs no check; a root that is not a ConstraintLayout
      // throws ClassCastException here, before tvTitle and the later views are looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wechatLayout;
      View wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechatLogoImg;
      ImageView wechatLogoImg = rootView.findViewById(id);
      if (wechatLogoImg == null) {
        break missingId;
      }

      id = R.id.wechatTv;
      MediumBoldTextView wechatTv = rootView.findViewById(id);
      if (wechatTv == null) {
        break missingId;
      }

      // The root is cast again for the private root field; it and rootContainer are the same
      // object.
      return new DialogBindAccountLayoutBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, qqImg, qqLayout, qqTv, rootContainer, tvTitle, wechatLayout, wechatLogoImg,
          wechatTv);
    }
    // Reached only by a break, so id is always a real layout ID whose name getResourceName can
    // resolve for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

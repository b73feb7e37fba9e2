/*
 * Binds a share dialog whose root is a FrameLayout, storing each required child view, including a
 * CircleImageView, in a final field. The inflate overloads create the view tree and pass its root
 * to bind. bind finds the children one by one, stops at the first id that resolves to null, and
 * reports that id by resource name in a NullPointerException. A binding therefore exists only when
 * all required views were found.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout {@code R.layout.dialog_share}.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. It refers to the same FrameLayout as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView byteCodeImage;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout closeIvWrapper;

  @NonNull
  public final TextView descTv;

  /**
   * Typed with the circleimageview library's class, so the view under this id must be a
   * CircleImageView or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final FrameLayout headImageWrapper;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final ImageView qqZoneImage;

  /**
   * Shares its name with bind's parameter, which is why bind builds the value in a local named
   * rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView wechatCircleImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final ConstraintLayout wrapper;

  private DialogShareBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView byteCodeImage,
      @NonNull ImageView closeIv, @NonNull FrameLayout closeIvWrapper, @NonNull TextView descTv,
      @NonNull CircleImageView headImage, @NonNull FrameLayout headImageWrapper,
      @NonNull ImageView qqImage, @NonNull ImageView qqZoneImage, @NonNull FrameLayout rootView,
      @NonNull TextView userNameTv, @NonNull ImageView wechatCircleImage,
      @NonNull ImageView wechatImage, @NonNull ConstraintLayout wrapper) {
    this.rootLayout = rootLayout;
    this.byteCodeImage = byteCodeImage;
    this.closeIv = closeIv;
    this.closeIvWrapper = closeIvWrapper;
    this.descTv = descTv;
    this.headImage = headImage;
    this.headImageWrapper = headImageWrapper;
    this.qqImage = qqImage;
    this.qqZoneImage = qqZoneImage;
    this.rootView = rootView;
    this.userNameTv = userNameTv;
    this.wechatCircleImage = wechatCircleImage;
    this.wechatImage = wechatImage;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates detached and without a parent; the caller decides where the returned root goes.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always detaches, and the root is added to parent only on request. With
   * attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, once control leaves the labeled block, it names the
    // view that was not found.
    int id;
    // Reached past only by break; a complete set of views returns from inside the block, so the
    // lines after it run only on failure.
    missingId: {
      id = R.id.byte_code_image;
      ImageView byteCodeImage = (ImageView) rootView.findViewById(id);
      if (byteCodeImage == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_iv_wrapper;
      FrameLayout closeIvWrapper = (FrameLayout) rootView.findViewById(id);
      if (closeIvWrapper == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.head_image;
      CircleImageView headImage = (CircleImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_image_wrapper;
      FrameLayout headImageWrapper = (FrameLayout) rootView.findViewById(id);
      if (headImageWrapper == null) {
        break missingId;
      }

      id = R.id.qq_image;
      ImageView qqImage = (ImageView) rootView.findViewById(id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.qq_zone_image;
      ImageView qqZoneImage = (ImageView) rootView.findViewById(id);
      if (qqZoneImage == null) {
        break missingId;
      }

      // Uses the suffixed local because the parameter is already called rootView, and the
      // constructor parameter of that name must receive the cast value.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.wechat_circle_image;
      ImageView wechatCircleImage = (ImageView) rootView.findViewById(id);
      if (wechatCircleImage == null) {
        break missingId;
      }

      id = R.id.wechat_image;
      ImageView wechatImage = (ImageView) rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = (ConstraintLayout) rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // The cast rootView appears twice, as the private root and as the public rootView field, so
      // both refer to one view.
      return new DialogShareBinding((FrameLayout) rootView, byteCodeImage, closeIv, closeIvWrapper,
          descTv, headImage, headImageWrapper, qqImage, qqZoneImage, rootView_, userNameTv,
          wechatCircleImage, wechatImage, wrapper);
    }
    // Example: if wrapper is absent, id holds R.id.wrapper and the message ends with a name of the
    // form package:id/wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

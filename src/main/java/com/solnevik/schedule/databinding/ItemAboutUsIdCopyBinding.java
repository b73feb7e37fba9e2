/*
 * Gives typed access to the item_about_us_id_copy layout: a RelativeLayout root and four children
 * held in final fields. The inflate overloads create the view tree and pass it to bind. bind can
 * also be called directly on a tree that already exists. bind looks up each child once and builds
 * the holder, or throws if a required child is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

/**
 * item layout for [item_about_us_id_copy].
 * item引用布局[item_about_us_id_copy]的ViewBinding定义
 */
public final class ItemAboutUsIdCopyBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImag;

  @NonNull
  public final MediumBoldTextView contentTv;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final TextView tvCopy;

  private ItemAboutUsIdCopyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImag,
      @NonNull MediumBoldTextView contentTv, @NonNull ImageView imageFlag, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.arrowImag = arrowImag;
    this.contentTv = contentTv;
    this.imageFlag = imageFlag;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutUsIdCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root and not parent, while
   * parent can still supply layout params. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ItemAboutUsIdCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_about_us_id_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutUsIdCopyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id of the first child
    // not found.
    int id;
    missingId: {
      id = R.id.arrow_imag;
      ImageView arrowImag = rootView.findViewById(id);
      if (arrowImag == null) {
        break missingId;
      }

      id = R.id.content_tv;
      MediumBoldTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.image_flag;
      ImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ItemAboutUsIdCopyBinding((RelativeLayout) rootView, arrowImag, contentTv,
          imageFlag, tvCopy);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

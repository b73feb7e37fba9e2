/*
 * Gives typed access to the item_about_us_version layout: a RelativeLayout root, a
 * MediumBoldTextView and three ImageViews. inflate builds the tree and delegates to bind. bind
 * checks each child in a fixed order and throws on the first one it cannot find. A successful
 * result therefore has every field non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

/**
 * item layout for [item_about_us_version].
 * item引用布局[item_about_us_version]的ViewBinding定义
 */
public final class ItemAboutUsVersionBinding implements ViewBinding {
  /**
   * The root passed to bind, kept so getRoot can return it without another lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView contentTv;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView newFlag;

  @NonNull
  public final ImageView tvArrowImag;

  private ItemAboutUsVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView contentTv, @NonNull ImageView imageFlag,
      @NonNull ImageView newFlag, @NonNull ImageView tvArrowImag) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.imageFlag = imageFlag;
    this.newFlag = newFlag;
    this.tvArrowImag = tvArrowImag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutUsVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inner call, so root is the inflated layout itself.
   * Attaching is done afterwards with addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemAboutUsVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_about_us_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutUsVersionBinding bind(@NonNull View rootView) {
    // The label block works like an early exit. Each failed check breaks out, and id is left
    // naming the failed lookup.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns null when no view has the
      // id.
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

      id = R.id.newFlag;
      ImageView newFlag = rootView.findViewById(id);
      if (newFlag == null) {
        break missingId;
      }

      id = R.id.tv_arrow_imag;
      ImageView tvArrowImag = rootView.findViewById(id);
      if (tvArrowImag == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
      return new ItemAboutUsVersionBinding((RelativeLayout) rootView, contentTv, imageFlag,
          newFlag, tvArrowImag);
    }
    // Example: if content_tv and image_flag are found but newFlag is not, the loop stops there.
    // The message then names newFlag, and tv_arrow_imag is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

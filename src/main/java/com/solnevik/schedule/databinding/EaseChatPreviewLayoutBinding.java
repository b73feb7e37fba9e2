/*
 * Inflates ease_chat_preview_layout and holds its HackyViewPager, the two preview ImageViews and
 * the root RelativeLayout, which is stored as both rootView and rootContainer. Both inflate
 * overloads end in bind. bind resolves the pager and then both images, and throws a
 * NullPointerException naming the first absent ID, so the private constructor only receives
 * non-null views.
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

import com.hyphenate.easeui.widget.HackyViewPager;
import com.solnevik.schedule.R;

public final class EaseChatPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HackyViewPager chatPreviewPager;

  @NonNull
  public final ImageView previewCloseImage;

  @NonNull
  public final ImageView previewMoreImage;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private EaseChatPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HackyViewPager chatPreviewPager, @NonNull ImageView previewCloseImage,
      @NonNull ImageView previewMoreImage, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.chatPreviewPager = chatPreviewPager;
    this.previewCloseImage = previewCloseImage;
    this.previewMoreImage = previewMoreImage;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the view when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.ease_chat_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_preview_pager;
      // If the view with this ID exists but is some other type, this cast fails with
      // ClassCastException rather than with the missing-view error.
      HackyViewPager chatPreviewPager = (HackyViewPager) rootView.findViewById(id);
      if (chatPreviewPager == null) {
        break missingId;
      }

      id = R.id.img_preview_mclose;
      ImageView previewCloseImage = (ImageView) rootView.findViewById(id);
      if (previewCloseImage == null) {
        break missingId;
      }

      id = R.id.img_preview_more;
      ImageView previewMoreImage = (ImageView) rootView.findViewById(id);
      if (previewMoreImage == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it adds no failure case beyond the root cast.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new EaseChatPreviewLayoutBinding((RelativeLayout) rootView, chatPreviewPager,
          previewCloseImage, previewMoreImage, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

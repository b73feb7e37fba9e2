/*
 * Binds the view_main_page_ad layout to final fields: a ConstraintLayout root containing an
 * activity banner image, a close image and a CountDownView. Callers get the binding from inflate
 * or bind and reach the views through its fields. bind requires all three ids and throws
 * NullPointerException naming the first one that is absent.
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
import com.solnevik.schedule.widgets.CountDownView;

public final class ViewMainPageAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView activityBanner;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CountDownView countDown;

  private ViewMainPageAdBinding(@NonNull ConstraintLayout root, @NonNull ImageView activityBanner,
      @NonNull ImageView close, @NonNull CountDownView countDown) {
    this.root = root;
    this.activityBanner = activityBanner;
    this.close = close;
    this.countDown = countDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMainPageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainPageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes be resolved against it, while leaving
    // attach false means the inflater returns the new root itself.
    View root = inflater.inflate(R.layout.view_main_page_ad, parent, false);
    if (attachToParent) {
      // Only done when asked; the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainPageAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityBanner;
      ImageView activityBanner = (ImageView) rootView.findViewById(id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countDownView;
      // The cast assumes the element with id countDownView is a CountDownView. Any other type
      // throws ClassCastException instead of the missing-view error.
      CountDownView countDown = (CountDownView) rootView.findViewById(id);
      if (countDown == null) {
        break missingId;
      }

      return new ViewMainPageAdBinding((ConstraintLayout) rootView, activityBanner, close,
          countDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the theme selection screen's views: a ViewPager with its indicator, a
 * container, a title image and a confirm button under a LinearLayout root. inflate builds the tree
 * and passes its root to bind, which checks each required child in turn and throws naming the
 * first one absent. The root is kept twice, as rootView behind getRoot() and as the public field
 * root, so both give the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.ThemesIndicatorView;

public final class ActivitySelectThemesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmImageBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ThemesIndicatorView indecator;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ViewPager viewpager;

  private ActivitySelectThemesBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmImageBtn, @NonNull FrameLayout container,
      @NonNull ThemesIndicatorView indecator, @NonNull LinearLayout root, @NonNull ImageView title,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.confirmImageBtn = confirmImageBtn;
    this.container = container;
    this.indecator = indecator;
    this.root = root;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so bind receives the layout root even when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_select_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectThemesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup so that, on break, it names exactly the view not found;
      // checks run in this order, so the first absent id is the one reported.
      id = R.id.confirm_imageBtn;
      Button confirmImageBtn = rootView.findViewById(id);
      if (confirmImageBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indecator;
      ThemesIndicatorView indecator = rootView.findViewById(id);
      if (indecator == null) {
        break missingId;
      }

      // No lookup is needed because root is the layout root itself; the cast fails with
      // ClassCastException if that root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivitySelectThemesBinding((LinearLayout) rootView, confirmImageBtn, container,
          indecator, root, title, viewpager);
    }
    // Reached only by break from the block above; the resource name, such as <package>:id/title,
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

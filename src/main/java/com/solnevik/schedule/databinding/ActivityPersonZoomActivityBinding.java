/*
 * Wraps the activity_person_zoom_activity layout, whose root is a FrameLayout, in a binding with
 * five typed child views. inflate creates the tree and passes it to bind, which finds bagView,
 * bgDragView, bgView, guideView and menuView in that order and throws on the first one missing.
 * The public rootView field and getRoot both hold the same FrameLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.activities.room.widget.MainDressView;
import com.solnevik.schedule.activities.room.widget.MainMenuView;
import com.solnevik.schedule.activities.room.widget.MainPressDragLayout;
import com.solnevik.schedule.activities.room.widget.RoomBagViewGroup;
import com.solnevik.schedule.widgets.EasyGuideView;

public final class ActivityPersonZoomActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RoomBagViewGroup bagView;

  @NonNull
  public final MainPressDragLayout bgDragView;

  @NonNull
  public final MainDressView bgView;

  @NonNull
  public final EasyGuideView guideView;

  @NonNull
  public final MainMenuView menuView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityPersonZoomActivityBinding(@NonNull FrameLayout root,
      @NonNull RoomBagViewGroup bagView, @NonNull MainPressDragLayout bgDragView,
      @NonNull MainDressView bgView, @NonNull EasyGuideView guideView,
      @NonNull MainMenuView menuView, @NonNull FrameLayout rootView) {
    this.root = root;
    this.bagView = bagView;
    this.bgDragView = bgDragView;
    this.bgView = bgView;
    this.guideView = guideView;
    this.menuView = menuView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPersonZoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonZoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; if attachToParent is true, addView is called on parent,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_person_zoom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonZoomActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view; for example, a
    // missing menuView breaks at the fifth check with id equal to R.id.menuView.
    missingId: {
      id = R.id.bagView;
      RoomBagViewGroup bagView = rootView.findViewById(id);
      if (bagView == null) {
        break missingId;
      }

      id = R.id.bgDragView;
      MainPressDragLayout bgDragView = rootView.findViewById(id);
      if (bgDragView == null) {
        break missingId;
      }

      id = R.id.bgView;
      MainDressView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.menuView;
      MainMenuView menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      // Casting the root directly needs no id and no null check; it throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ActivityPersonZoomActivityBinding((FrameLayout) rootView, bagView, bgDragView,
          bgView, guideView, menuView, rootView1);
    }
    // getResourceName expands the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the widget settings layout under a ConstraintLayout root. The layout
 * contains an SVGAImageView named loading, a RecyclerView, a toolbar and several containers for
 * the little, middle and week widgets. inflate loads the layout and passes its root to bind, which
 * must find all ten children by ID. The first ID whose lookup returns null ends the process with a
 * NullPointerException naming that ID. No field aliases the root, so getRoot() is the only way to
 * reach it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Capitalized as it stands and filled from the ID Week_widget_iv. This is a separate lookup from
   * week_widget_container, which holds a ConstraintLayout.
   */
  @NonNull
  public final ImageView WeekWidgetIv;

  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout frame;

  /**
   * An SVGAImageView from the com.opensource.svgaplayer library, found like any other child view.
   */
  @NonNull
  public final SVGAImageView loading;

  @NonNull
  public final LinearLayout middleWidgetLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ConstraintLayout weekWidgetContainer;

  @NonNull
  public final FrameLayout widgetContainerLittle;

  @NonNull
  public final FrameLayout widgetContainerMiddle;

  /**
   * Private, so instances exist only through bind, once all ten lookups have found their views.
   */
  private ActivityWidgetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView WeekWidgetIv, @NonNull View bgView, @NonNull FrameLayout frame,
      @NonNull SVGAImageView loading, @NonNull LinearLayout middleWidgetLl,
      @NonNull RecyclerView recyclerView, @NonNull SToolbar toolbar,
      @NonNull ConstraintLayout weekWidgetContainer, @NonNull FrameLayout widgetContainerLittle,
      @NonNull FrameLayout widgetContainerMiddle) {
    this.rootView = rootView;
    this.WeekWidgetIv = WeekWidgetIv;
    this.bgView = bgView;
    this.frame = frame;
    this.loading = loading;
    this.middleWidgetLl = middleWidgetLl;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.weekWidgetContainer = weekWidgetContainer;
    this.widgetContainerLittle = widgetContainerLittle;
    this.widgetContainerMiddle = widgetContainerMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the view stays detached and its root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflating, so bind gets the layout's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSettingBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. After a break, it still names the first ID that returned
    // null.
    int id;
    missingId: {
      // The order of lookups decides which missing ID is reported. For example, if both frame and
      // toolbar were absent, only frame is named, because it is checked third and toolbar seventh.
      id = R.id.Week_widget_iv;
      ImageView WeekWidgetIv = rootView.findViewById(id);
      if (WeekWidgetIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loading;
      SVGAImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.middle_widget_ll;
      LinearLayout middleWidgetLl = rootView.findViewById(id);
      if (middleWidgetLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.week_widget_container;
      ConstraintLayout weekWidgetContainer = rootView.findViewById(id);
      if (weekWidgetContainer == null) {
        break missingId;
      }

      id = R.id.widget_container_little;
      FrameLayout widgetContainerLittle = rootView.findViewById(id);
      if (widgetContainerLittle == null) {
        break missingId;
      }

      id = R.id.widget_container_middle;
      FrameLayout widgetContainerMiddle = rootView.findViewById(id);
      if (widgetContainerMiddle == null) {
        break missingId;
      }

      // All ten lookups succeeded. This unchecked cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityWidgetSettingBinding((ConstraintLayout) rootView, WeekWidgetIv, bgView,
          frame, loading, middleWidgetLl, recyclerView, toolbar, weekWidgetContainer,
          widgetContainerLittle, widgetContainerMiddle);
    }
    // Resolves the failing ID to its package-qualified name, such as
    // "com.solnevik.schedule:id/recyclerView", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the widget list layout under a LinearLayout root. The layout has a
 * toolbar, a divider-like view, images, a text view and three rows named little, middle and week.
 * Each row pairs an _ll LinearLayout with an _iv view. That _iv view is a FrameLayout for the
 * little and middle rows and an ImageView for the week row. inflate loads the layout and passes
 * its root to bind, which must find all eleven children by ID. If one is absent, bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  /**
   * Typed as a FrameLayout although its name ends in Iv, because the lookup in bind casts to
   * FrameLayout. middleWidgetIv is the same, but weekWidgetIv is an ImageView.
   */
  @NonNull
  public final FrameLayout littleWidgetIv;

  @NonNull
  public final LinearLayout littleWidgetLl;

  @NonNull
  public final FrameLayout middleWidgetIv;

  @NonNull
  public final LinearLayout middleWidgetLl;

  @NonNull
  public final ImageView oneKeyWidget;

  @NonNull
  public final TextView oneSelfTv;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ImageView vipFlag;

  @NonNull
  public final ImageView weekWidgetIv;

  @NonNull
  public final LinearLayout weekWidgetLl;

  /**
   * Private, so instances come only from bind. bind calls this only after all eleven lookups have
   * returned non-null views.
   */
  private ActivityWidgetListBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull FrameLayout littleWidgetIv, @NonNull LinearLayout littleWidgetLl,
      @NonNull FrameLayout middleWidgetIv, @NonNull LinearLayout middleWidgetLl,
      @NonNull ImageView oneKeyWidget, @NonNull TextView oneSelfTv, @NonNull SToolbar toolbar,
      @NonNull ImageView vipFlag, @NonNull ImageView weekWidgetIv,
      @NonNull LinearLayout weekWidgetLl) {
    this.rootView = rootView;
    this.line = line;
    this.littleWidgetIv = littleWidgetIv;
    this.littleWidgetLl = littleWidgetLl;
    this.middleWidgetIv = middleWidgetIv;
    this.middleWidgetLl = middleWidgetLl;
    this.oneKeyWidget = oneKeyWidget;
    this.oneSelfTv = oneSelfTv;
    this.toolbar = toolbar;
    this.vipFlag = vipFlag;
    this.weekWidgetIv = weekWidgetIv;
    this.weekWidgetLl = weekWidgetLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than the parent.
    // The code adds the view to the parent itself afterwards, which fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the exception can name the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if both toolbar and
      // vipFlag were absent, only toolbar is reported, because it is checked first.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.little_widget_iv;
      FrameLayout littleWidgetIv = rootView.findViewById(id);
      if (littleWidgetIv == null) {
        break missingId;
      }

      id = R.id.little_widget_ll;
      LinearLayout littleWidgetLl = rootView.findViewById(id);
      if (littleWidgetLl == null) {
        break missingId;
      }

      id = R.id.middle_widget_iv;
      FrameLayout middleWidgetIv = rootView.findViewById(id);
      if (middleWidgetIv == null) {
        break missingId;
      }

      id = R.id.middle_widget_ll;
      LinearLayout middleWidgetLl = rootView.findViewById(id);
      if (middleWidgetLl == null) {
        break missingId;
      }

      id = R.id.oneKeyWidget;
      ImageView oneKeyWidget = rootView.findViewById(id);
      if (oneKeyWidget == null) {
        break missingId;
      }

      id = R.id.oneSelfTv;
      TextView oneSelfTv = rootView.findViewById(id);
      if (oneSelfTv == null) {
        break missingId;
      }

      // The toolbar ID is resolved through the shared R.id table. A view with this ID inside the
      // layout satisfies the lookup whatever its position in the tree.
      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      id = R.id.week_widget_iv;
      ImageView weekWidgetIv = rootView.findViewById(id);
      if (weekWidgetIv == null) {
        break missingId;
      }

      id = R.id.week_widget_ll;
      LinearLayout weekWidgetLl = rootView.findViewById(id);
      if (weekWidgetLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. This unchecked cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityWidgetListBinding((LinearLayout) rootView, line, littleWidgetIv,
          littleWidgetLl, middleWidgetIv, middleWidgetLl, oneKeyWidget, oneSelfTv, toolbar, vipFlag,
          weekWidgetIv, weekWidgetLl);
    }
    // Turns the failing ID into its package-qualified resource name, such as
    // "com.solnevik.schedule:id/week_widget_ll", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

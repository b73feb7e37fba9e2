/*
 * Binds item_widget_theme, a FrameLayout root holding a FrameLayout with id lockTheme and a
 * SquareRoundImageView with id theme. bind finds both by id and throws a NullPointerException
 * naming the first that is absent. Otherwise it casts the root and builds the instance.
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
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemWidgetThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id lockTheme, this is a separate FrameLayout from the root.
   */
  @NonNull
  public final FrameLayout lockThemeLayout;

  @NonNull
  public final SquareRoundImageView themeImage;

  private ItemWidgetThemeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lockThemeLayout, @NonNull SquareRoundImageView themeImage) {
    this.rootView = rootView;
    this.lockThemeLayout = lockThemeLayout;
    this.themeImage = themeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachToParent true adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_widget_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lockTheme;
      FrameLayout lockThemeLayout = rootView.findViewById(id);
      if (lockThemeLayout == null) {
        break missingId;
      }

      id = R.id.theme;
      // Checked after lockTheme, so when both are missing the error names lockTheme.
      SquareRoundImageView themeImage = rootView.findViewById(id);
      if (themeImage == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, after both
      // children passed.
      return new ItemWidgetThemeBinding((FrameLayout) rootView, lockThemeLayout, themeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

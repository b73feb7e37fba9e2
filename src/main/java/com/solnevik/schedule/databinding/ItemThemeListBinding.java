/*
 * Wraps an inflated item_theme_list layout, exposing its button, content container, square cover
 * image and two text views as public final fields. inflate creates the views and delegates to
 * bind; bind can also be used alone on an existing root. Lookups run in the same order as the
 * fields are declared, and the first id not found ends binding with an exception naming that id,
 * so a partly bound instance never escapes.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemThemeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetTheme;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SquareImageView ivCover;

  @NonNull
  public final TextView tvThemeDesc;

  @NonNull
  public final TextView tvThemeName;

  private ItemThemeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSetTheme,
      @NonNull LinearLayout content, @NonNull SquareImageView ivCover,
      @NonNull TextView tvThemeDesc, @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.btnSetTheme = btnSetTheme;
    this.content = content;
    this.ivCover = ivCover;
    this.tvThemeDesc = tvThemeDesc;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw can report the id that failed.
    int id;
    missingId: {
      id = R.id.btnSetTheme;
      TextView btnSetTheme = (TextView) rootView.findViewById(id);
      if (btnSetTheme == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivCover;
      SquareImageView ivCover = (SquareImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvThemeDesc;
      TextView tvThemeDesc = (TextView) rootView.findViewById(id);
      if (tvThemeDesc == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = (TextView) rootView.findViewById(id);
      if (tvThemeName == null) {
        break missingId;
      }

      return new ItemThemeListBinding((ConstraintLayout) rootView, btnSetTheme, content, ivCover,
          tvThemeDesc, tvThemeName);
    }
    // The resource name, in "package:type/entry" form, makes the message point at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

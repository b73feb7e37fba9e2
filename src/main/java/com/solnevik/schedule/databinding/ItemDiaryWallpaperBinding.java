/*
 * Holds the views of the inflated item_diary_wallpaper layout: a rounded wallpaper image and the
 * FrameLayout behind it. The inflate overloads build the layout and delegate to bind. bind looks
 * up both children by ID and either returns a fully populated binding or throws. The fields are
 * final and set only in the private constructor, so a binding never exists with a view missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class ItemDiaryWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView wallpaper;

  @NonNull
  public final FrameLayout wallpaperBackground;

  private ItemDiaryWallpaperBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView wallpaper, @NonNull FrameLayout wallpaperBackground) {
    this.rootLayout = rootLayout;
    this.wallpaper = wallpaper;
    this.wallpaperBackground = wallpaperBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDiaryWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters and the
    // returned view is the item root, which is what bind needs. Attachment then happens below, and
    // only when requested.
    View root = inflater.inflate(R.layout.item_diary_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. Because id is updated before each search, a missing ivWallpaper
    // is reported even when wallpaperBackground is also absent.
    missingId: {
      id = R.id.ivWallpaper;
      RoundedImageView wallpaper = rootView.findViewById(id);
      if (wallpaper == null) {
        break missingId;
      }

      id = R.id.wallpaperBackground;
      FrameLayout wallpaperBackground = rootView.findViewById(id);
      if (wallpaperBackground == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with a different root class throws
      // ClassCastException rather than the missing-view error.
      return new ItemDiaryWallpaperBinding((ConstraintLayout) rootView, wallpaper,
          wallpaperBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the three child views of the inflated item_diary_font layout so callers reach them through
 * typed fields instead of repeated lookups. Both inflate overloads load the layout and pass its
 * root to bind. bind is the one place that finds and checks each child ID, so a caller that
 * already has an inflated view can call it directly. The private constructor sets every field
 * once, so a returned binding always holds all three views.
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
import com.solnevik.schedule.widgets.SquareImageView;

/**
 * Instances come only from bind, which returns one only after each required child has been found.
 */
public final class ItemDiaryFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView downloading;

  @NonNull
  public final SquareImageView font;

  private ItemDiaryFontBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView download,
      @NonNull ImageView downloading, @NonNull SquareImageView font) {
    this.rootLayout = rootLayout;
    this.download = download;
    this.downloading = downloading;
    this.font = font;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDiaryFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted, so the parent can still
    // supply layout parameters while the returned view stays the item root. With true, inflate
    // would return the parent and bind would search the wrong view. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_diary_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view; the lookups after it are skipped.
    missingId: {
      id = R.id.ivDownload;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.ivDownloading;
      ImageView downloading = rootView.findViewById(id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.ivFont;
      SquareImageView font = rootView.findViewById(id);
      if (font == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root class fails here with
      // ClassCastException.
      return new ItemDiaryFontBinding((ConstraintLayout) rootView, download, downloading, font);
    }
    // Resolves the numeric ID to its package:type/name form so the exception text names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

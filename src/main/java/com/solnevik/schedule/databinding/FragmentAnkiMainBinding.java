/*
 * Inflates fragment_anki_main and holds nine typed references: the root ConstraintLayout, a
 * RecyclerView, a LoadingParentViewGroup and six ImageViews. The one-argument inflate passes a
 * null parent and false to the three-argument one, which inflates the layout, optionally attaches
 * it and calls bind. bind resolves the eight children by ID in a fixed order and reaches the
 * constructor only if none is missing, so every public field is non-null on any binding it
 * returns.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;

public final class FragmentAnkiMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAnkiImage;

  @NonNull
  public final ImageView backPicImage;

  @NonNull
  public final RecyclerView listView;

  /**
   * The cast in bind requires the view with ID loadingContent to be a LoadingParentViewGroup or a
   * subclass of it; otherwise ClassCastException is thrown.
   */
  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final ImageView packageStoreImage;

  @NonNull
  public final ImageView searchCardImage;

  @NonNull
  public final ImageView syncImage;

  @NonNull
  public final ImageView topBgImage;

  private FragmentAnkiMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAnkiImage, @NonNull ImageView backPicImage,
      @NonNull RecyclerView listView, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull ImageView packageStoreImage, @NonNull ImageView searchCardImage,
      @NonNull ImageView syncImage, @NonNull ImageView topBgImage) {
    this.rootView = rootView;
    this.addAnkiImage = addAnkiImage;
    this.backPicImage = backPicImage;
    this.listView = listView;
    this.loadingContent = loadingContent;
    this.packageStoreImage = packageStoreImage;
    this.searchCardImage = searchCardImage;
    this.syncImage = syncImage;
    this.topBgImage = topBgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnkiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnkiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the inflater does not attach the view.
    // attachToParent decides whether it is added, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_anki_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnkiMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up and breaks out on null. This order decides which ID is
    // reported when several are missing: a layout lacking both syncImg and topBgImg reports
    // syncImg.
    missingId: {
      id = R.id.addAnkiImg;
      ImageView addAnkiImage = (ImageView) rootView.findViewById(id);
      if (addAnkiImage == null) {
        break missingId;
      }

      id = R.id.ivBackPic;
      ImageView backPicImage = (ImageView) rootView.findViewById(id);
      if (backPicImage == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = (LoadingParentViewGroup) rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.packageStoreImg;
      ImageView packageStoreImage = (ImageView) rootView.findViewById(id);
      if (packageStoreImage == null) {
        break missingId;
      }

      id = R.id.searchCardImg;
      ImageView searchCardImage = (ImageView) rootView.findViewById(id);
      if (searchCardImage == null) {
        break missingId;
      }

      id = R.id.syncImg;
      ImageView syncImage = (ImageView) rootView.findViewById(id);
      if (syncImage == null) {
        break missingId;
      }

      id = R.id.topBgImg;
      ImageView topBgImage = (ImageView) rootView.findViewById(id);
      if (topBgImage == null) {
        break missingId;
      }

      return new FragmentAnkiMainBinding((ConstraintLayout) rootView, addAnkiImage, backPicImage,
          listView, loadingContent, packageStoreImage, searchCardImage, syncImage, topBgImage);
    }
    // The resource name of the failed ID becomes the end of the exception message. This
    // NullPointerException is the only error bind raises for a missing child; a wrong view type
    // surfaces as ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the wallpaper list in the fragment_diary_wallpaper layout. Callers inflate
 * through either inflate overload, which ends in bind, or call bind on a root they already have.
 * bind fails with the missing id's resource name if the list is absent, and otherwise returns a
 * binding that holds the root and the list.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FragmentDiaryWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWallPaper;

  private FragmentDiaryWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWallPaper) {
    this.rootView = rootView;
    this.rvWallPaper = rvWallPaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_diary_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryWallpaperBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // Only rvWallPaper is looked up, so a failure here always reports that one id.
    missingId: {
      id = R.id.rvWallPaper;
      RecyclerView rvWallPaper = rootView.findViewById(id);
      if (rvWallPaper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDiaryWallpaperBinding((ConstraintLayout) rootView, rvWallPaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

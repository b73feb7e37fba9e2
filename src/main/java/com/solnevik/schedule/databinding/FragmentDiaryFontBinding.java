/*
 * Gives typed access to the single list in the fragment_diary_font layout. The inflate overloads
 * inflate the layout and pass the root to bind. bind requires that list to exist under its id,
 * then wraps it together with the root.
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

public final class FragmentDiaryFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFont;

  private FragmentDiaryFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFont) {
    this.rootView = rootView;
    this.rvFont = rvFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryFontBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done explicitly below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diary_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryFontBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // rvFont is the only required child, so it is the only id that can appear in the exception.
    missingId: {
      id = R.id.rvFont;
      RecyclerView rvFont = rootView.findViewById(id);
      if (rvFont == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDiaryFontBinding((ConstraintLayout) rootView, rvFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

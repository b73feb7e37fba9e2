/*
 * Binds the guide_partner_square layout, a FrameLayout root with one required child,
 * iKnownClickView. The child is typed as a plain View, so any kind of widget with that ID
 * satisfies the lookup. inflate builds the layout and then relies on bind for the lookup and the
 * root cast.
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

public final class GuidePartnerSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View iKnownClickView;

  private GuidePartnerSquareBinding(@NonNull FrameLayout rootView, @NonNull View iKnownClickView) {
    this.rootView = rootView;
    this.iKnownClickView = iKnownClickView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePartnerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePartnerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, and it is used for attachment only when
    // attachToParent is true. In that case it must not be null.
    View root = inflater.inflate(R.layout.guide_partner_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePartnerSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById here only needs a View, so no widget subtype is required. Only the absence of
      // the ID triggers the missing-view exception.
      id = R.id.iKnownClickView;
      View iKnownClickView = rootView.findViewById(id);
      if (iKnownClickView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GuidePartnerSquareBinding((FrameLayout) rootView, iKnownClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

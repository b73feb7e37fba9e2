/*
 * Gives typed access to the views of the guide_partner_1 layout. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up three ImageViews by ID and stores them, with the
 * root, in final fields. bind also accepts a view that is already inflated, but that view must be
 * a ConstraintLayout, or the cast throws ClassCastException.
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

public final class GuidePartner1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView content;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView titleImage;

  private GuidePartner1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView content,
      @NonNull ImageView nextImage, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.content = content;
    this.nextImage = nextImage;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePartner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePartner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view, and the add happens just below. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.guide_partner_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePartner1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // view that is missing. For example, if nextImage is absent, the exception message ends with
    // the resource name of R.id.nextImage.
    missingId: {
      id = R.id.content;
      ImageView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new GuidePartner1Binding((ConstraintLayout) rootView, content, nextImage, titleImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the window_class_tips_pop layout: an arrow ImageView and a TextView under
 * a ConstraintLayout root. The inflate overloads inflate the layout and pass it to bind. bind
 * checks both views by id and builds an instance whose root is exposed both by getRoot and as
 * rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowClassTipsPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView classTipsTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances exist only after bind has found both child views.
   */
  private WindowClassTipsPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView classTipsTv, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.classTipsTv = classTipsTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowClassTipsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowClassTipsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned view is the layout root.
    // Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.window_class_tips_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowClassTipsPopBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Either failed lookup leaves the block with id naming the absent view. The lookups check
    // arrowIv first, then classTipsTv.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.classTipsTv;
      TextView classTipsTv = (TextView) rootView.findViewById(id);
      if (classTipsTv == null) {
        break missingId;
      }

      // The root is used directly as rootLayout, with no lookup. It must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new WindowClassTipsPopBinding((ConstraintLayout) rootView, arrowIv, classTipsTv,
          rootLayout);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

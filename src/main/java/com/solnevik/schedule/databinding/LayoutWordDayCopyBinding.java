/*
 * Binds a layout that is inflated directly into a caller-supplied parent, so the parent itself
 * becomes the binding's root and only the triangle child is looked up.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutWordDayCopyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView triangle;

  private LayoutWordDayCopyBinding(@NonNull View rootView, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWordDayCopyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is attached on inflation; a null parent is rejected with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_word_day_copy, parent);
    // bind runs on parent, not on a returned view, so getRoot later returns that parent and the
    // triangle lookup searches all of parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static LayoutWordDayCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.triangle;
      ImageView triangle = (ImageView) rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      return new LayoutWordDayCopyBinding(rootView, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_home_v227 layout: a ConstraintLayout root with two plain Views, two
 * ImageViews and a RecyclerView. Construction always goes through inflate or bind. bind resolves
 * the five ids in field order and either returns a binding with every field non-null or throws
 * NullPointerException naming the first absent id. The ids in this layout are camelCase, so each
 * field name matches its R.id name exactly.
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

public final class FragmentHomeV227Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id will bind. Callers need a cast to use
   * subclass methods.
   */
  @NonNull
  public final View barStatusAlphaFragmentFakeStatusBar;

  @NonNull
  public final ImageView newTipsImage;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View recyclerviewBg;

  private FragmentHomeV227Binding(@NonNull ConstraintLayout rootView,
      @NonNull View barStatusAlphaFragmentFakeStatusBar, @NonNull ImageView newTipsImage,
      @NonNull ImageView newsImage, @NonNull RecyclerView recyclerView,
      @NonNull View recyclerviewBg) {
    this.rootView = rootView;
    this.barStatusAlphaFragmentFakeStatusBar = barStatusAlphaFragmentFakeStatusBar;
    this.newTipsImage = newTipsImage;
    this.newsImage = newsImage;
    this.recyclerView = recyclerView;
    this.recyclerviewBg = recyclerviewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV227Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without layout params from a container, so its XML layout_*
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV227Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root, which bind needs. The parent,
    // if given, only shapes layout params. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_v227, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV227Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Example: if barStatusAlphaFragmentFakeStatusBar is missing, the first break leaves id at
    // that value, and the other four lookups never run.
    missingId: {
      id = R.id.barStatusAlphaFragmentFakeStatusBar;
      View barStatusAlphaFragmentFakeStatusBar = rootView.findViewById(id);
      if (barStatusAlphaFragmentFakeStatusBar == null) {
        break missingId;
      }

      id = R.id.newTipsImage;
      ImageView newTipsImage = rootView.findViewById(id);
      if (newTipsImage == null) {
        break missingId;
      }

      id = R.id.newsImage;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerviewBg;
      View recyclerviewBg = rootView.findViewById(id);
      if (recyclerviewBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though all five
      // views were found.
      return new FragmentHomeV227Binding((ConstraintLayout) rootView,
          barStatusAlphaFragmentFakeStatusBar, newTipsImage, newsImage, recyclerView, recyclerviewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

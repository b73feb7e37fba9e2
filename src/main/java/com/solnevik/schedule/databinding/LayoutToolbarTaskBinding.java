/*
 * Wraps the layout_toolbar_task view tree, holding a back ImageView, a TextView, a Space, and the
 * ConstraintLayout root. inflate builds the tree, optionally attaches it, and delegates to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first id
 * that is absent. When all three are found, it constructs the binding. The root is reachable only
 * through getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutToolbarTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed TextView while bound from ivToolbarSure. The null check that follows only catches
   * absence; a view of another class fails earlier, at the assignment, with ClassCastException.
   */
  @NonNull
  public final TextView sureText;

  @NonNull
  public final Space topStateBarHeight;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private LayoutToolbarTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView sureText,
      @NonNull Space topStateBarHeight) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.sureText = sureText;
    this.topStateBarHeight = topStateBarHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break carries the failed id out of this block to the throw below.
    missingId: {
      id = R.id.ivToolbarBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayoutToolbarTaskBinding((ConstraintLayout) rootView, backImage, sureText,
          topStateBarHeight);
    }
    // Reports the failed id by resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

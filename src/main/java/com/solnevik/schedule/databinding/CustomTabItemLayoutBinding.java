/*
 * Gives typed access to the children of one tab-item layout whose root is a ConstraintLayout: an
 * animated icon, a label, a guideline, a frame and an unread label. Both inflate overloads end in
 * bind, which looks up each child by id under the root and builds an instance only when all five
 * are found. Otherwise it throws, naming the first id that is missing. The fields are final, so
 * one instance describes one view tree for its whole life.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class CustomTabItemLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; every child field was found by searching
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView customTabIcon;

  @NonNull
  public final TextView customTabText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout svgaParent;

  @NonNull
  public final TextView tvUnread;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private CustomTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView customTabIcon, @NonNull TextView customTabText,
      @NonNull Guideline guideline, @NonNull FrameLayout svgaParent, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.customTabIcon = customTabIcon;
    this.customTabText = customTabText;
    this.guideline = guideline;
    this.svgaParent = svgaParent;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; the parent is used only to build layout params.
    View root = inflater.inflate(R.layout.custom_tab_item_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.custom_tab_icon;
      SVGAImageView customTabIcon = rootView.findViewById(id);
      if (customTabIcon == null) {
        break missingId;
      }

      id = R.id.custom_tab_text;
      TextView customTabText = rootView.findViewById(id);
      if (customTabText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.svgaParent;
      FrameLayout svgaParent = rootView.findViewById(id);
      if (svgaParent == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new CustomTabItemLayoutBinding((ConstraintLayout) rootView, customTabIcon,
          customTabText, guideline, svgaParent, tvUnread);
    }
    // Reached only through a break, so id still holds the failed lookup. If both custom_tab_text
    // and tv_unread are absent, the message names custom_tab_text, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

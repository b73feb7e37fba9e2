/*
 * Binds the activity_scrip_chat layout, whose root is an InsetConstraintLayout; getRoot returns
 * that narrower type instead of a plain View. bind resolves six child views in a fixed order,
 * including a FragmentContainerView as the fragment host and a title bar with its own
 * ConstraintLayout. It throws a NullPointerException naming the first ID it cannot find. Two
 * widget classes here come from other packages, so the layout must declare those exact types.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.InsetConstraintLayout;

public final class ActivityScripChatBinding implements ViewBinding {
  /**
   * Typed as InsetConstraintLayout, so callers get that class from getRoot without a cast.
   */
  @NonNull
  private final InsetConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  /**
   * This Space comes from androidx.legacy.widget, not android.widget; the cast below needs the
   * layout to use that class.
   */
  @NonNull
  public final Space barHeight;

  @NonNull
  public final FragmentContainerView flFragment;

  @NonNull
  public final ImageView moreImage;

  /**
   * A nested ConstraintLayout found by ID; it is not the root.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final MediumBoldTextView titleTv;

  private ActivityScripChatBinding(@NonNull InsetConstraintLayout rootLayout,
      @NonNull ImageView backImage, @NonNull Space barHeight,
      @NonNull FragmentContainerView flFragment, @NonNull ImageView moreImage,
      @NonNull ConstraintLayout titleBar, @NonNull MediumBoldTextView titleTv) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.barHeight = barHeight;
    this.flFragment = flFragment;
    this.moreImage = moreImage;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public InsetConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScripChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScripChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.activity_scrip_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScripChatBinding bind(@NonNull View rootView) {
    // Remembers the ID being searched so the failure path can report it.
    int id;
    // The first missing view ends the block. Example: if fl_fragment is absent, id is
    // R.id.fl_fragment and more_image, title_bar and title_tv are skipped.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.barHeight;
      // A Space of any other class under this ID makes the cast throw ClassCastException, not the
      // missing-view error.
      Space barHeight = (Space) rootView.findViewById(id);
      if (barHeight == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FragmentContainerView flFragment = (FragmentContainerView) rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // MediumBoldTextView here comes from com.dravevik.friend.view, not com.solnevik.schedule.widgets.
      // The layout's tag must match this class.
      MediumBoldTextView titleTv = (MediumBoldTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be an InsetConstraintLayout for this cast to succeed.
      return new ActivityScripChatBinding((InsetConstraintLayout) rootView, backImage, barHeight,
          flFragment, moreImage, titleBar, titleTv);
    }
    // Resolves the saved ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

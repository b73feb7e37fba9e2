/*
 * Gives typed access to the dialog_common_bottom_share layout, whose one tracked child is an
 * included layout wrapped in its own IncludeBottomShareBinding. inflate builds the tree and hands
 * the root to bind, which finds the include's root by id and binds it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogCommonBottomShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  private DialogCommonBottomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomShareBinding bottomLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomShareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // The id is assigned inside the call argument, so it is already set when the null check
      // breaks out.
      View bottomLayout = rootView.findViewById(id = R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }
      // This method checks only that the include's root exists; the views inside it are resolved
      // by IncludeBottomShareBinding.bind.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogCommonBottomShareBinding((ConstraintLayout) rootView, binding_bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds dialog_change_theme_bg, whose only required child is a BuildingRecyclerView from the
 * me.simple.building library. inflate creates the tree and calls bind, which looks up buildRv and
 * wraps it with the root ConstraintLayout in an immutable holder; an absent buildRv throws a
 * NullPointerException naming it.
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

import me.simple.building.BuildingRecyclerView;

public final class DialogChangeThemeBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BuildingRecyclerView buildRv;

  private DialogChangeThemeBgBinding(@NonNull ConstraintLayout root,
      @NonNull BuildingRecyclerView buildRv) {
    this.root = root;
    this.buildRv = buildRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChangeThemeBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeThemeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView attaches on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_theme_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeThemeBgBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the error path is a missing buildRv.
    missingId: {
      id = R.id.buildRv;
      BuildingRecyclerView buildRv = rootView.findViewById(id);
      if (buildRv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException for any other
      // root type.
      return new DialogChangeThemeBgBinding((ConstraintLayout) rootView, buildRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

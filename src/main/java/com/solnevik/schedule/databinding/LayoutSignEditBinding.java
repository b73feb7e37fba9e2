/*
 * Binds the sign edit layout, whose ConstraintLayout root contains one required TextView,
 * optionTv. inflate creates the tree and passes its root to bind. bind finds optionTv and throws
 * naming it if it is absent; otherwise it stores the root both privately for getRoot and as
 * rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutSignEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  private LayoutSignEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView optionTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.optionTv = optionTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so its own root is returned. addView then
    // attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionTv;
      TextView optionTv = rootView.findViewById(id);
      if (optionTv == null) {
        break missingId;
      }

      // The root doubles as rootLayout; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutSignEditBinding((ConstraintLayout) rootView, optionTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_feeds_post_visibility layout, exposing its ConstraintLayout root, four
 * TextViews and two divider views as final fields. Callers get an instance through inflate, which
 * inflates the layout and delegates to bind, or by calling bind on an existing tree. bind either
 * finds all six children or throws, so a caller never sees a null field.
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

public final class DialogFeedsPostVisibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnMain;

  @NonNull
  public final TextView btnSelf;

  @NonNull
  public final View dividerF;

  @NonNull
  public final View dividerS;

  private DialogFeedsPostVisibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull TextView btnCancel, @NonNull TextView btnMain,
      @NonNull TextView btnSelf, @NonNull View dividerF, @NonNull View dividerS) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCancel = btnCancel;
    this.btnMain = btnMain;
    this.btnSelf = btnSelf;
    this.dividerF = dividerF;
    this.dividerS = dividerS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedsPostVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedsPostVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feeds_post_visibility, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it; the
    // one-argument overload passes a null parent and returns the root unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedsPostVisibilityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out to the code
    // after it, which builds the error from the last ID assigned.
    missingId: {
      id = R.id.btn_all;
      TextView btnAll = (TextView) rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_main;
      TextView btnMain = (TextView) rootView.findViewById(id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_self;
      TextView btnSelf = (TextView) rootView.findViewById(id);
      if (btnSelf == null) {
        break missingId;
      }

      id = R.id.divider_f;
      // The dividers are kept as plain View, so no cast is applied and a view of any type with
      // this ID is accepted.
      View dividerF = rootView.findViewById(id);
      if (dividerF == null) {
        break missingId;
      }

      id = R.id.divider_s;
      View dividerS = rootView.findViewById(id);
      if (dividerS == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of another type fails here with
      // ClassCastException, even though every lookup above succeeded.
      return new DialogFeedsPostVisibilityBinding((ConstraintLayout) rootView, btnAll, btnCancel,
          btnMain, btnSelf, dividerF, dividerS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

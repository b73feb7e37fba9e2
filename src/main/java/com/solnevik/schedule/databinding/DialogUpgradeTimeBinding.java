/*
 * Binds the four required children of dialog_upgrade_time to typed fields, one of them the app's
 * MediumBoldTextView. inflate creates the layout and passes its root to bind. bind looks up
 * btn_create_diamond, btn_pay, rv_time and tv_out_time in that order. It throws a
 * NullPointerException naming the first missing one; otherwise it builds the binding around the
 * ConstraintLayout root.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogUpgradeTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MediumBoldTextView, so the view under btn_create_diamond must be that class or a
   * subclass; a plain TextView there would make bind throw ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView btnCreateDiamond;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView tvOutTime;

  private DialogUpgradeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnCreateDiamond, @NonNull TextView btnPay,
      @NonNull RecyclerView rvTime, @NonNull TextView tvOutTime) {
    this.rootView = rootView;
    this.btnCreateDiamond = btnCreateDiamond;
    this.btnPay = btnPay;
    this.rvTime = rvTime;
    this.tvOutTime = tvOutTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_upgrade_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeTimeBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.btn_create_diamond;
      MediumBoldTextView btnCreateDiamond = rootView.findViewById(id);
      if (btnCreateDiamond == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.rv_time;
      RecyclerView rvTime = rootView.findViewById(id);
      if (rvTime == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = rootView.findViewById(id);
      if (tvOutTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogUpgradeTimeBinding((ConstraintLayout) rootView, btnCreateDiamond, btnPay,
          rvTime, tvOutTime);
    }
    // id is the ID whose check failed: with rv_time missing, the first two lookups pass and
    // rv_time is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

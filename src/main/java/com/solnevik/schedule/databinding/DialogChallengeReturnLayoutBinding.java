/*
 * Maps dialog_challenge_return_layout into typed fields: two EditText inputs, aliPayEdt and
 * nameEdt, their title labels, descriptive text views, a close image, a submit view and the
 * content container. inflate creates the tree and passes it to bind, which checks the nine child
 * ids in field order and constructs the holder; root and rootLayout are the same ConstraintLayout.
 * Callers read the entered text through the EditText fields; the binding holds no state beyond
 * these view references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogChallengeReturnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Editable field; callers read and set its text through this reference.
   */
  @NonNull
  public final EditText aliPayEdt;

  @NonNull
  public final TextView alipayTitleTv;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView daysDescTv;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView titleDescTv;

  private DialogChallengeReturnLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull EditText aliPayEdt, @NonNull TextView alipayTitleTv, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView daysDescTv,
      @NonNull EditText nameEdt, @NonNull TextView nameTitleTv,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView submitTv,
      @NonNull TextView titleDescTv) {
    this.root = root;
    this.aliPayEdt = aliPayEdt;
    this.alipayTitleTv = alipayTitleTv;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.daysDescTv = daysDescTv;
    this.nameEdt = nameEdt;
    this.nameTitleTv = nameTitleTv;
    this.rootLayout = rootLayout;
    this.submitTv = submitTv;
    this.titleDescTv = titleDescTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChallengeReturnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeReturnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout root itself; when
    // attaching is requested, addView below does it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_challenge_return_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeReturnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a null result the break leaves id naming that view;
    // for example, if nameEdt is absent, the five lookups before it succeed and the error reports
    // nameEdt.
    missingId: {
      id = R.id.aliPayEdt;
      EditText aliPayEdt = rootView.findViewById(id);
      if (aliPayEdt == null) {
        break missingId;
      }

      id = R.id.alipayTitleTv;
      TextView alipayTitleTv = rootView.findViewById(id);
      if (alipayTitleTv == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.daysDescTv;
      TextView daysDescTv = rootView.findViewById(id);
      if (daysDescTv == null) {
        break missingId;
      }

      id = R.id.nameEdt;
      EditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.nameTitleTv;
      TextView nameTitleTv = rootView.findViewById(id);
      if (nameTitleTv == null) {
        break missingId;
      }

      // rootLayout reuses the root by cast, which throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.submitTv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.titleDescTv;
      TextView titleDescTv = rootView.findViewById(id);
      if (titleDescTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every field of the holder
      // is set.
      return new DialogChallengeReturnLayoutBinding((ConstraintLayout) rootView, aliPayEdt,
          alipayTitleTv, closeImage, contentLayout, daysDescTv, nameEdt, nameTitleTv, rootLayout,
          submitTv, titleDescTv);
    }
    // Reached only by a break; the NullPointerException carries the resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

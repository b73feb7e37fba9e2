/*
 * Binds the dialog_app layout to twelve child views: a RecyclerView, an EditText with its
 * background and icon, two Buttons, several ImageViews, an SVGAImageView and a guideline View.
 * Both inflate methods produce a view tree and pass it to bind. bind resolves every child by ID in
 * a fixed order and aborts at the first absent one with a NullPointerException naming that ID. A
 * returned instance therefore holds a non-null reference in every field, and since all fields are
 * final they keep pointing at the same views for the binding's lifetime.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class DialogAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView appRecy;

  /**
   * Looked up as a ConstraintLayout; if the view with this ID in the layout is of another type,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout dialogWrap;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHxz;

  @NonNull
  public final ImageView ivSure;

  /**
   * bind assigns the view with ID loading to this SVGAImageView type, so the layout must declare
   * that exact view class or a subclass.
   */
  @NonNull
  public final SVGAImageView loading;

  @NonNull
  public final View searchBg;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final Button systemApp;

  @NonNull
  public final Button thirdApp;

  private DialogAppBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView appRecy,
      @NonNull ConstraintLayout dialogWrap, @NonNull View guideline, @NonNull ImageView ivClose,
      @NonNull ImageView ivHxz, @NonNull ImageView ivSure, @NonNull SVGAImageView loading,
      @NonNull View searchBg, @NonNull EditText searchEdt, @NonNull ImageView searchImg,
      @NonNull Button systemApp, @NonNull Button thirdApp) {
    this.root = root;
    this.appRecy = appRecy;
    this.dialogWrap = dialogWrap;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivHxz = ivHxz;
    this.ivSure = ivSure;
    this.loading = loading;
    this.searchBg = searchBg;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
    this.systemApp = systemApp;
    this.thirdApp = thirdApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when requested, added by addView; a null parent with
    // attachToParent set throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups in field order; each sets id first, so the message after the block names the
    // first missing view, e.g. if only searchEdt is absent, the nine earlier lookups succeed and
    // searchEdt's ID is reported.
    missingId: {
      id = R.id.appRecy;
      RecyclerView appRecy = rootView.findViewById(id);
      if (appRecy == null) {
        break missingId;
      }

      id = R.id.dialogWrap;
      ConstraintLayout dialogWrap = rootView.findViewById(id);
      if (dialogWrap == null) {
        break missingId;
      }

      id = R.id.guideline;
      // No cast beyond View is needed, so this lookup can fail only by the ID being absent.
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHxz;
      ImageView ivHxz = rootView.findViewById(id);
      if (ivHxz == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.loading;
      SVGAImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.searchBg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.systemApp;
      Button systemApp = rootView.findViewById(id);
      if (systemApp == null) {
        break missingId;
      }

      id = R.id.thirdApp;
      Button thirdApp = rootView.findViewById(id);
      if (thirdApp == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a non-ConstraintLayout root throws
      // ClassCastException only after all twelve children were found.
      return new DialogAppBinding((ConstraintLayout) rootView, appRecy, dialogWrap, guideline,
          ivClose, ivHxz, ivSure, loading, searchBg, searchEdt, searchImg, systemApp, thirdApp);
    }
    // getResourceName expands the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

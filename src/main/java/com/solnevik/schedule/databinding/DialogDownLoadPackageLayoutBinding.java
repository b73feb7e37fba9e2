/*
 * Gathers the views of the dialog_down_load_package_layout resource, rooted at a FrameLayout, into
 * final fields. inflate creates the tree and bind looks up each required child by id before
 * casting the root and building the object. The app's own ProgressView class must sit at the
 * progress id, or the typed lookup fails. Once built, the object just holds references; it does no
 * work of its own.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.anki.ProgressView;

public final class DialogDownLoadPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final FrameLayout root;

  private DialogDownLoadPackageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descTv, @NonNull ProgressView progress, @NonNull TextView rateTv,
      @NonNull FrameLayout root) {
    // bind is the only caller and has checked every value, so the fields are stored without
    // further validation.
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentLayout = contentLayout;
    this.descTv = descTv;
    this.progress = progress;
    this.rateTv = rateTv;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownLoadPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout parameters until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownLoadPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than the inflater so the inflated root is always
    // returned; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_down_load_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownLoadPackageLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup casts to ProgressView, so an id that holds some other view class throws
      // ClassCastException instead of the missing-id error.
      ProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = rootView.findViewById(id);
      if (rateTv == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would be.
      FrameLayout root = (FrameLayout) rootView;

      return new DialogDownLoadPackageLayoutBinding((FrameLayout) rootView, cancelTv, contentLayout,
          descTv, progress, rateTv, root);
    }
    // The first absent id, expanded to its package:type/name resource name, becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

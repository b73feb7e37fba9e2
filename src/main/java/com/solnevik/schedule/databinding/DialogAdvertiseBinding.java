/*
 * Keeps typed references to the views of the dialog_advertise layout, so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind looks up four child views by ID, in order. It
 * throws a NullPointerException naming the first ID it cannot find; otherwise it builds an
 * instance whose fields are all final.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogAdvertiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView advertiseImage;

  @NonNull
  public final LinearLayout dialogWrap;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind does not look this up by ID; it fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private DialogAdvertiseBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView advertiseImage, @NonNull LinearLayout dialogWrap, @NonNull View guideline,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout rootContainer) {
    this.root = root;
    this.advertiseImage = advertiseImage;
    this.dialogWrap = dialogWrap;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root takes no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by the addView below; a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so breaking out of this labeled block leaves id
    // holding the first view not found; a layout lacking only ivClose reports that ID after the
    // other three succeed.
    missingId: {
      id = R.id.advertiseImage;
      ImageView advertiseImage = rootView.findViewById(id);
      if (advertiseImage == null) {
        break missingId;
      }

      id = R.id.dialogWrap;
      LinearLayout dialogWrap = rootView.findViewById(id);
      if (dialogWrap == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new DialogAdvertiseBinding((ConstraintLayout) rootView, advertiseImage, dialogWrap,
          guideline, ivClose, rootContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

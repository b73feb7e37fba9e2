/*
 * Binds the views of the dialog_one_key_sleep layout to typed fields, so callers reach the
 * background image, the purchase button and the close text without doing their own lookups. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * builds the binding only if every lookup succeeds. The first missing id stops it with an
 * exception that names that id. The root is stored twice: once as the private rootLayout, which
 * getRoot returns, and once as the public rootView field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogOneKeySleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button buyVipBtn;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ConstraintLayout rootView;

  private DialogOneKeySleepBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bgImage, @NonNull Button buyVipBtn, @NonNull TextView closeTv,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.buyVipBtn = buyVipBtn;
    this.closeTv = closeTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOneKeySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneKeySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // params. Attaching is then done by hand, so the returned root is the inflated layout and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_one_key_sleep, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneKeySleepBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the code after the block can report it.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.buyVipBtn;
      Button buyVipBtn = rootView.findViewById(id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      // The same root object fills both rootLayout and rootView. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view exception.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new DialogOneKeySleepBinding((ConstraintLayout) rootView, bgImage, buyVipBtn, closeTv,
          rootView_);
    }
    // For example, if closeTv is absent, id is R.id.closeTv here, and the message ends with that
    // resource's name as getResourceName formats it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_feeds_more_option layout: a FrameLayout root
 * and four children. Both inflate overloads build the view tree and pass its root to bind, which
 * finds each child by ID and calls the private constructor. bind also works on a tree inflated
 * elsewhere. An instance is only built when every child is found, so the public fields are never
 * null once it exists.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogFeedsMoreOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView secondBtn;

  @NonNull
  public final LinearLayout secondLayout;

  private DialogFeedsMoreOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull TextView secondBtn,
      @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.secondBtn = secondBtn;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedsMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedsMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent, while a non-null parent still supplies layout parameters; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_feeds_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedsMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the first ID that was not
    // found, checked in the order shown; the code after the block reports that ID's resource name.
    missingId: {
      // The cancelTv field is filled from the view whose ID is cancleTv.
      id = R.id.cancleTv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      TextView secondBtn = (TextView) rootView.findViewById(id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = (LinearLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      return new DialogFeedsMoreOptionBinding((FrameLayout) rootView, cancelTv, contentTv,
          secondBtn, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

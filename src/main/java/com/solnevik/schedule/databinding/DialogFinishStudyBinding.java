/*
 * Binds the dialog_finish_study layout, holding its FrameLayout root, three TextViews and
 * rootLayout, which refers to the root itself. inflate creates the tree and calls bind. bind finds
 * the three children by ID and throws if any of them is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogFinishStudyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * This is the same object that getRoot returns; bind assigns it from the root view rather than
   * from a lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  private DialogFinishStudyBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull FrameLayout rootLayout, @NonNull TextView negativeTv, @NonNull TextView positiveTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.rootLayout = rootLayout;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_finish_study, parent, false);
    if (attachToParent) {
      // parent is dereferenced only in this branch, so it may be null only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishStudyBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child ends the block early; id still holds that child's ID, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here and again in the constructor call; a root of any
      // other type fails with ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.negative_tv;
      TextView negativeTv = (TextView) rootView.findViewById(id);
      if (negativeTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = (TextView) rootView.findViewById(id);
      if (positiveTv == null) {
        break missingId;
      }

      return new DialogFinishStudyBinding((FrameLayout) rootView, contentTv, rootLayout,
          negativeTv, positiveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

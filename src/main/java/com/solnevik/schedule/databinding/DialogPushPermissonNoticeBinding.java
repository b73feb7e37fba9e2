/*
 * Binds the dialog_push_permisson_notice layout, exposing its root and two text views as typed
 * fields. inflate builds the view tree and passes it to bind. bind first casts the root, then
 * looks up tv_confirm and tv_notice_title, and either returns a binding or throws, naming the
 * first ID it did not find.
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

public final class DialogPushPermissonNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView noticeTitleText;

  private DialogPushPermissonNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView confirmText,
      @NonNull TextView noticeTitleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.confirmText = confirmText;
    this.noticeTitleText = noticeTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushPermissonNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushPermissonNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_push_permisson_notice, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushPermissonNoticeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root of the wrong type fails with
      // ClassCastException before a missing ID could be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_confirm;
      // A view with this ID that is not a TextView fails the implicit cast here instead of
      // counting as missing.
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView noticeTitleText = rootView.findViewById(id);
      if (noticeTitleText == null) {
        break missingId;
      }

      return new DialogPushPermissonNoticeBinding((ConstraintLayout) rootView, rootLayout,
          confirmText, noticeTitleText);
    }
    // id holds the last ID tried, for example tv_notice_title when tv_confirm was found but
    // tv_notice_title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

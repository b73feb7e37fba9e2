/*
 * Binds the activity_countdown_choose layout to public final fields for its ConstraintLayout root
 * and four child views. inflate creates the tree, attaches it to a parent only on request, and
 * delegates to bind, which can also wrap a tree inflated elsewhere. bind resolves addImageBtn,
 * countDownRecy, cover and toolbar one after another and aborts with a NullPointerException
 * carrying the resource name of the first absent id, so no binding is built with a null field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityCountdownChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton addImageBtn;

  @NonNull
  public final RecyclerView countDownRecy;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final SToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance and it runs only after each view was
   * found.
   */
  private ActivityCountdownChooseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton addImageBtn, @NonNull RecyclerView countDownRecy,
      @NonNull FrameLayout cover, @NonNull SToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.addImageBtn = addImageBtn;
    this.countDownRecy = countDownRecy;
    this.cover = cover;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCountdownChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater never attaches; parent, when
    // non-null, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_countdown_choose, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here, so callers that want attaching must
      // pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownChooseBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, which is what the error message reports.
    int id;
    // Lookups run in a fixed order inside this labeled block; the first null breaks out to the
    // throw below, so later missing ids go unreported.
    missingId: {
      id = R.id.addImageBtn;
      ImageButton addImageBtn = (ImageButton) rootView.findViewById(id);
      if (addImageBtn == null) {
        break missingId;
      }

      id = R.id.countDownRecy;
      RecyclerView countDownRecy = (RecyclerView) rootView.findViewById(id);
      if (countDownRecy == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = (FrameLayout) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCountdownChooseBinding((ConstraintLayout) rootView, addImageBtn,
          countDownRecy, cover, toolbar);
    }
    // getResourceName gives the package:type/entry name of the failing id for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

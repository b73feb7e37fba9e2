/*
 * Binds the delete icon and text view of layout_specialroom_label after inflating it straight into
 * a parent supplied by the caller. The layout's views become children of that parent, and bind is
 * given the parent itself, so getRoot returns the container rather than a new view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class LayoutSpecialroomLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView tvItem;

  private LayoutSpecialroomLabelBinding(@NonNull View rootView, @NonNull ImageView imgDelete,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecialroomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException carrying the message parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent without an attach flag adds the inflated views to parent. bind
    // then searches the whole parent, so if parent already holds views with these ids, the first
    // match in its tree is the one that gets bound.
    inflater.inflate(R.layout.layout_specialroom_label, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSpecialroomLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      return new LayoutSpecialroomLabelBinding(rootView, imgDelete, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

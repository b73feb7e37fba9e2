/*
 * Provides typed access to item_about_us, a RelativeLayout row with an arrow ImageView, a
 * MediumBoldTextView, a flag ImageView and a plain View called redTips. inflate creates the row
 * and hands it to bind, which resolves the four children in order. bind constructs the holder when
 * all exist and otherwise throws naming the first absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final MediumBoldTextView contentTv;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final View redTips;

  private ItemAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull MediumBoldTextView contentTv, @NonNull ImageView imageFlag, @NonNull View redTips) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentTv = contentTv;
    this.imageFlag = imageFlag;
    this.redTips = redTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutUsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The id is arrow_imag while the field is arrowImage; the R.id spelling must match the
      // layout, not the field.
      id = R.id.arrow_imag;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // findViewById is generic, so the assignment casts the view. A content_tv view that is not a
      // MediumBoldTextView throws ClassCastException here, not the missing-id exception.
      MediumBoldTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.image_flag;
      ImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.redTips;
      // redTips is typed as plain View, so any widget carrying that id passes.
      View redTips = rootView.findViewById(id);
      if (redTips == null) {
        break missingId;
      }

      return new ItemAboutUsBinding((RelativeLayout) rootView, arrowImage, contentTv, imageFlag,
          redTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

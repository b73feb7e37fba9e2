/*
 * Wraps the item_partner_tags layout, whose FrameLayout root holds a single bound TextView with
 * the ID tv_tag_2. With just one child to check, bind drops the labeled block and id variable used
 * by multi-view bindings: it looks up the view once and throws at once if it is absent.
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

public final class ItemPartnerTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView tagTv;

  private ItemPartnerTagsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tagTv) {
    this.rootLayout = rootLayout;
    this.tagTv = tagTv;
  }

  @NonNull
  public static ItemPartnerTagsBinding bind(@NonNull View rootView) {
    // The field is tagTv, but the layout ID is tv_tag_2. That same ID appears in both the lookup
    // and the error message below, so a change has to update both places.
    TextView tagTv = rootView.findViewById(R.id.tv_tag_2);
    if (tagTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tag_2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast happens only after the child is found, so a root of another type throws
    // ClassCastException here.
    return new ItemPartnerTagsBinding((FrameLayout) rootView, tagTv);
  }

  @NonNull
  public static ItemPartnerTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPartnerTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and any attaching is done by addView, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_partner_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

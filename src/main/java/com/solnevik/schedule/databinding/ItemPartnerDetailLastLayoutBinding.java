/*
 * Wraps the item_partner_detail_last_layout layout, whose root is a Space with no bound children.
 * The binding keeps only that root, and bind does no ID lookups, so its only failures are a null
 * argument or a root that is not a Space.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class ItemPartnerDetailLastLayoutBinding implements ViewBinding {
  @NonNull
  private final Space rootSpace;

  private ItemPartnerDetailLastLayoutBinding(@NonNull Space rootSpace) {
    this.rootSpace = rootSpace;
  }

  @NonNull
  public static ItemPartnerDetailLastLayoutBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the cast below can run.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the inflated root is any type other than Space.
    return new ItemPartnerDetailLastLayoutBinding((Space) rootView);
  }

  @NonNull
  public static ItemPartnerDetailLastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootSpace;
  }

  @NonNull
  public static ItemPartnerDetailLastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_partner_detail_last_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

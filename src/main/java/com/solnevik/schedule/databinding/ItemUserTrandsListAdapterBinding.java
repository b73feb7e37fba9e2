/*
 * Binds the item_user_trands_list_adapter layout: its ConstraintLayout root plus three TextView
 * children for content, date and key. Inflation always funnels into bind, which checks the three
 * ids in order and throws a NullPointerException naming the first one absent. The root is exposed
 * twice, through getRoot and through the public layout field, and both refer to the same object.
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

public final class ItemUserTrandsListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView keyText;

  private ItemUserTrandsListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView contentText, @NonNull TextView dateText,
      @NonNull TextView keyText) {
    this.rootView = rootView;
    this.layout = layout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTrandsListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTrandsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; adding to it happens
    // below and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_trands_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTrandsListAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root cast runs before any id check, so a root of the wrong type throws
      // ClassCastException even when all three children exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView keyText = rootView.findViewById(id);
      if (keyText == null) {
        break missingId;
      }

      return new ItemUserTrandsListAdapterBinding((ConstraintLayout) rootView, layout, contentText,
          dateText, keyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_sign_group_message_type layout: a RelativeLayout root holding a
 * MediumBoldTextView flag and a TextView name. Both inflate overloads build the view tree and pass
 * it to bind. Bind finds each child by id and either returns an immutable holder or throws, naming
 * the first id it could not find. Bind may also be called on a tree inflated elsewhere.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSignGroupMessageTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView nameFlagTv;

  @NonNull
  public final TextView nameTv;

  /**
   * This is the same object as rootView, set from the cast in bind, so both refer to the root
   * RelativeLayout and that root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  private ItemSignGroupMessageTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView nameFlagTv, @NonNull TextView nameTv,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.nameFlagTv = nameFlagTv;
    this.nameTv = nameTv;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupMessageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupMessageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params for the root's
    // layout attributes, while inflate still returns the inflated root for bind. The root is added
    // only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_group_message_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupMessageTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.nameFlagTv;
      MediumBoldTextView nameFlagTv = rootView.findViewById(id);
      if (nameFlagTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      RelativeLayout layout = (RelativeLayout) rootView;

      return new ItemSignGroupMessageTypeBinding((RelativeLayout) rootView, nameFlagTv, nameTv,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

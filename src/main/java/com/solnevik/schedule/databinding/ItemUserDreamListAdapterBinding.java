/*
 * Binds the views of the item_user_dream_list_adapter layout to typed fields. The inflate
 * overloads create the layout without attaching it, optionally add it to a parent, and pass the
 * root to bind. bind first takes the root as contentLayout. It then finds three required children
 * and throws, naming the first id that is missing. getRoot and contentLayout return the same
 * ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout/item_user_dream_list_adapter.xml.
 */
public final class ItemUserDreamListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, cast to ConstraintLayout, not a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  private ItemUserDreamListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView moreIcon,
      @NonNull TextView contentText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.moreIcon = moreIcon;
    this.contentText = contentText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDreamListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDreamListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.item_user_dream_list_adapter, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDreamListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // immediately, rather than the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // moreIcon, contentText and dateText come from the ids iv_more, tv_content and tv_date, in
      // that order. If the first two are both missing, only iv_more is reported.
      id = R.id.iv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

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

      return new ItemUserDreamListAdapterBinding((ConstraintLayout) rootView, contentLayout,
          moreIcon, contentText, dateText);
    }
    // id holds the id of the failed lookup, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

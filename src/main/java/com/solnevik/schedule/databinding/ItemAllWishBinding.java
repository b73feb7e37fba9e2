/*
 * Binds the six child views of the item_all_wish layout to final fields. inflate builds the tree
 * from that resource and always passes the root on to bind. bind finds every required child by id
 * in turn and constructs the binding only when none is missing; otherwise it throws with the name
 * of the missing id. The root is expected to be a ConstraintLayout, and getRoot returns it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemAllWishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView ipTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView reportImg;

  private ItemAllWishBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull TextView contentTv, @NonNull TextView createTimeTv, @NonNull TextView ipTv,
      @NonNull TextView nameTv, @NonNull ImageView reportImg) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.contentTv = contentTv;
    this.createTimeTv = createTimeTv;
    this.ipTv = ipTv;
    this.nameTv = nameTv;
    this.reportImg = reportImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllWishBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a break leaves id at the one that failed. For example, when
    // contentTv is found but createTimeTV is not, the message names createTimeTV.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The id resource is createTimeTV, with a capital V, while the field is createTimeTv. The
      // lookup uses the R name exactly as it is declared, so renaming the id in the layout means
      // changing this reference too.
      id = R.id.createTimeTV;
      TextView createTimeTv = rootView.findViewById(id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.ipTv;
      TextView ipTv = rootView.findViewById(id);
      if (ipTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.reportImg;
      ImageView reportImg = rootView.findViewById(id);
      if (reportImg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup, so a root of another type throws
      // ClassCastException only once all six children exist.
      return new ItemAllWishBinding((ConstraintLayout) rootView, bottomSpace, contentTv,
          createTimeTv, ipTv, nameTv, reportImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

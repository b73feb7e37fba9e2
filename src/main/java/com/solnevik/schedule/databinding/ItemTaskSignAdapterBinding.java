/*
 * Holds typed references to the views of the item_task_sign_adapter layout, so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from calling bind on a root that is already inflated. bind looks up each child
 * by id in a fixed order and throws on the first one it cannot find, so any binding it returns has
 * all five child fields non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemTaskSignAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItemView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFinishTag;

  @NonNull
  public final MediumBoldTextView tvCoin;

  @NonNull
  public final TextView tvDay;

  private ItemTaskSignAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItemView, @NonNull ImageView ivCoin,
      @NonNull ImageView ivFinishTag, @NonNull MediumBoldTextView tvCoin,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.clItemView = clItemView;
    this.ivCoin = ivCoin;
    this.ivFinishTag = ivFinishTag;
    this.tvCoin = tvCoin;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSignAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards; parent only supplies
    // layout params here, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_task_sign_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSignAdapterBinding bind(@NonNull View rootView) {
    // Keeps the id currently being searched, so after any break the error path can name exactly
    // which view was absent.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw below.
    missingId: {
      id = R.id.cl_item_view;
      ConstraintLayout clItemView = (ConstraintLayout) rootView.findViewById(id);
      if (clItemView == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_finish_tag;
      ImageView ivFinishTag = (ImageView) rootView.findViewById(id);
      if (ivFinishTag == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      MediumBoldTextView tvCoin = (MediumBoldTextView) rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemTaskSignAdapterBinding((LinearLayout) rootView, clItemView, ivCoin,
          ivFinishTag, tvCoin, tvDay);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_partner_rate_binder layout. Its field names differ from the
 * layout IDs: iv_head, psc_view, tv_nick and tv_number map to headImage, colorProgressView, nickTv
 * and numberTv. bind looks up these four children in order and throws on the first one missing.
 * The root is cast to ConstraintLayout and is reachable only through getRoot, because no public
 * alias field exists.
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
import com.solnevik.schedule.widgets.partner.PartnerStatisticColorProgressView;

public final class ItemPartnerRateBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView headImage;

  /**
   * The view under R.id.psc_view must be a PartnerStatisticColorProgressView or its subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final PartnerStatisticColorProgressView colorProgressView;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView numberTv;

  private ItemPartnerRateBinderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView headImage, @NonNull PartnerStatisticColorProgressView colorProgressView,
      @NonNull TextView nickTv, @NonNull TextView numberTv) {
    this.rootLayout = rootLayout;
    this.headImage = headImage;
    this.colorProgressView = colorProgressView;
    this.nickTv = nickTv;
    this.numberTv = numberTv;
  }

  /**
   * id records the current lookup, so a break leaves it on the first ID that is absent. Example:
   * if iv_head and psc_view exist but tv_nick does not, the error names tv_nick and tv_number is
   * never checked.
   */
  @NonNull
  public static ItemPartnerRateBinderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.psc_view;
      PartnerStatisticColorProgressView colorProgressView = rootView.findViewById(id);
      if (colorProgressView == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      // This is the only cast of rootView, and it happens after all four lookups. A root of the
      // wrong type therefore throws ClassCastException only when every child was found.
      return new ItemPartnerRateBinderBinding((ConstraintLayout) rootView, headImage,
          colorProgressView, nickTv, numberTv);
    }
    // This line is reached only through a break, and the message names the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPartnerRateBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPartnerRateBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. When attachToParent is true, addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_partner_rate_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

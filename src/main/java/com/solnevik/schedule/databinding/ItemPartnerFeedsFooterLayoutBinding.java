/*
 * Gives typed access to the item_partner_feeds_footer_layout views, whose root is a
 * RelativeLayout. The inflate methods inflate the layout and pass it to bind. bind checks four
 * children by ID in order and throws on the first one missing, naming its resource ID. The root is
 * exposed twice, as the private field behind getRoot and as the public rootLayoutAlias, and both
 * hold the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemPartnerFeedsFooterLayoutBinding implements ViewBinding {
  /**
   * This field is returned by getRoot and is the same instance as rootLayoutAlias.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView moreOption;

  @NonNull
  public final TextView moreOptionTv;

  @NonNull
  public final RelativeLayout rootLayoutAlias;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView todoCompleteTv;

  private ItemPartnerFeedsFooterLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView moreOption, @NonNull TextView moreOptionTv,
      @NonNull RelativeLayout rootLayoutAlias,
      @NonNull TextView timeTv, @NonNull TextView todoCompleteTv) {
    this.rootLayout = rootLayout;
    this.moreOption = moreOption;
    this.moreOptionTv = moreOptionTv;
    this.rootLayoutAlias = rootLayoutAlias;
    this.timeTv = timeTv;
    this.todoCompleteTv = todoCompleteTv;
  }

  @NonNull
  public static ItemPartnerFeedsFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moreOption;
      ImageView moreOption = rootView.findViewById(id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.moreOptionTv;
      TextView moreOptionTv = rootView.findViewById(id);
      if (moreOptionTv == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup. If rootView is not a RelativeLayout, the
      // ClassCastException happens here, before the timeTv lookup.
      RelativeLayout rootLayoutAlias = (RelativeLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.todoCompleteTv;
      TextView todoCompleteTv = rootView.findViewById(id);
      if (todoCompleteTv == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout. It is the same reference as rootLayoutAlias, so the
      // two fields can't differ.
      return new ItemPartnerFeedsFooterLayoutBinding((RelativeLayout) rootView, moreOption,
          moreOptionTv, rootLayoutAlias, timeTv, todoCompleteTv);
    }
    // Only a failed lookup reaches this point. The message holds the resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPartnerFeedsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPartnerFeedsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the layout itself. A null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_partner_feeds_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Inflates feeds_refresh_header directly into a parent supplied by the caller and binds to that
 * parent. It holds seven child views: refreshDesc, refreshLayout and five views under srl_classics
 * IDs. The binding's root is the parent that was passed in, so getRoot() returns that parent
 * rather than a newly inflated view. bind searches the whole subtree of whatever view it receives
 * and throws on the first ID it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FeedsRefreshHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, which is the parent when
   * the binding comes from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView refreshDesc;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateText;

  private FeedsRefreshHeaderBinding(@NonNull View rootView, @NonNull TextView refreshDesc,
      @NonNull RelativeLayout refreshLayout, @NonNull ImageView arrowImage,
      @NonNull LinearLayout centerLayout, @NonNull ImageView progressImage,
      @NonNull TextView titleText, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.refreshDesc = refreshDesc;
    this.refreshLayout = refreshLayout;
    this.arrowImage = arrowImage;
    this.centerLayout = centerLayout;
    this.progressImage = progressImage;
    this.titleText = titleText;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedsRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing parent, so a null parent is rejected up
    // front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null,
    // and bind then runs on parent itself. Calling this twice on one parent adds the content
    // twice, and findViewById returns the first match it reaches.
    inflater.inflate(R.layout.feeds_refresh_header, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedsRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshDesc;
      TextView refreshDesc = (TextView) rootView.findViewById(id);
      if (refreshDesc == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RelativeLayout refreshLayout = (RelativeLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.srl_classics_arrow;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.srl_classics_center;
      LinearLayout centerLayout = (LinearLayout) rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView progressImage = (ImageView) rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.srl_classics_update;
      TextView updateText = (TextView) rootView.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      // rootView is passed in without a cast, so bind accepts any View as long as all seven IDs
      // are found beneath it.
      return new FeedsRefreshHeaderBinding(rootView, refreshDesc, refreshLayout, arrowImage,
          centerLayout, progressImage, titleText, updateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

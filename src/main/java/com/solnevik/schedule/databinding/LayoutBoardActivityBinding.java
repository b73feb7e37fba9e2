/*
 * Binds the two ImageViews of layout_board_activity. Their views are inflated straight into a
 * caller-supplied parent, which then serves as the binding's root. bind looks each view up by id
 * and fails fast, naming the resource of the first view it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutBoardActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView newTipsImage;

  @NonNull
  public final ImageView newsImage;

  private LayoutBoardActivityBinding(@NonNull View rootView, @NonNull ImageView newTipsImage,
      @NonNull ImageView newsImage) {
    this.rootView = rootView;
    this.newTipsImage = newTipsImage;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the views to parent, which is why parent must be non-null
    // and is then passed to bind as the root.
    inflater.inflate(R.layout.layout_board_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newTipsImage;
      ImageView newTipsImage = rootView.findViewById(id);
      if (newTipsImage == null) {
        break missingId;
      }

      id = R.id.newsImage;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      return new LayoutBoardActivityBinding(rootView, newTipsImage, newsImage);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if newTipsImage is found but newsImage is not, the newsImage resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

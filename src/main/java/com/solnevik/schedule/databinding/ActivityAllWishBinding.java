/*
 * Binds the list, loading container and toolbar of the all-wish layout under a LinearLayout root.
 * The inflate overloads build the tree and delegate to bind. bind checks the three ids in order
 * and throws with the name of the first absent one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityAllWishBinding implements ViewBinding {
  /**
   * Unlike the other screens here, this root is a LinearLayout, so getRoot and the cast in bind
   * use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A FrameLayout that is required like any other view, even though it only acts as a container.
   */
  @NonNull
  public final FrameLayout loadingParent;

  @NonNull
  public final SToolbar toolbar;

  private ActivityAllWishBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull FrameLayout loadingParent, @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.loadingParent = loadingParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root equal to this layout's
    // own top view, whatever is passed as parent.
    View root = inflater.inflate(R.layout.activity_all_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllWishBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // list is checked first, so if it and toolbar are both missing, only list is named in the
    // exception.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingParent;
      FrameLayout loadingParent = rootView.findViewById(id);
      if (loadingParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new ActivityAllWishBinding((LinearLayout) rootView, list, loadingParent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_card_group_all_cards to three typed children, an SToolbar, a
 * RecyclerView and a SmartRefreshLayout, under a ConstraintLayout root. inflate inflates the
 * layout and passes the root to bind. bind looks up the three ids in order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityCardGroupAllCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named commonTitle but typed SToolbar; the view with this id must be an SToolbar, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SToolbar commonTitle;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCardGroupAllCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SToolbar commonTitle, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardGroupAllCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardGroupAllCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, so parent, if any, only shapes the root's layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_group_all_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardGroupAllCardsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.commonTitle;
      SToolbar commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, reached only after all three lookups found views.
      return new ActivityCardGroupAllCardsBinding((ConstraintLayout) rootView, commonTitle,
          listView, refreshLayout);
    }
    // For example, with only refreshLayout absent, id is R.id.refreshLayout and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

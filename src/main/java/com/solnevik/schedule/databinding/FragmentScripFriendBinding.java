/*
 * Binds the fragment_scrip_friend layout to a holder with four children under a ConstraintLayout
 * root: an empty-state ImageView, a LoadingParentViewGroup, a SmartRefreshLayout and a
 * RecyclerView. It uses the same iv_empty and rv_conversation_list ids as the conversation layout
 * but adds the loading and refresh containers. inflate builds the tree and bind resolves the four
 * ids in order, returning a holder only when all four are found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;

public final class FragmentScripFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found under rv_conversation_list; because findViewById searches this root's subtree only,
   * sharing the id with another layout does not mix the two bindings.
   */
  @NonNull
  public final RecyclerView conversationList;

  private FragmentScripFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView conversationList) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.loadingContent = loadingContent;
    this.refreshLayout = refreshLayout;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScripFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScripFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by addView below,
    // which assumes parent is not null.
    View root = inflater.inflate(R.layout.fragment_scrip_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScripFriendBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: iv_empty, loadingContent, refreshLayout, rv_conversation_list. The first
    // one missing stops the search, and its id is what the throw reports.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_conversation_list;
      RecyclerView conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      // The constructor takes all five views positionally and cannot receive a null child, because
      // every null result has already broken out of the block.
      return new FragmentScripFriendBinding((ConstraintLayout) rootView, emptyImage,
          loadingContent, refreshLayout, conversationList);
    }
    // Reached only by a break: for example, with the image and loading view found but no
    // refreshLayout, id holds the refreshLayout id and the message ends in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_scrip_conversation_new_friend layout's ConstraintLayout root and four child
 * views, two images, a RecyclerView and a CommonTitleView, to final fields. inflate loads the
 * layout, adds it to a parent by hand only on request, and passes the root to bind. bind looks up
 * each id in turn and builds the object only once all four are found. The first null lookup
 * instead turns its id into a resource name and throws a NullPointerException that carries it.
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

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityScripConversationNewFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final RecyclerView rvConversationList;

  @NonNull
  public final CommonTitleView stool;

  private ActivityScripConversationNewFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivHeaderBg,
      @NonNull RecyclerView rvConversationList, @NonNull CommonTitleView stool) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivHeaderBg = ivHeaderBg;
    this.rvConversationList = rvConversationList;
    this.stool = stool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScripConversationNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent is given, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScripConversationNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_scrip_conversation_new_friend, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScripConversationNewFriendBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If several views are absent, only the first one reached is
      // named.
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.rv_conversation_list;
      RecyclerView rvConversationList = rootView.findViewById(id);
      if (rvConversationList == null) {
        break missingId;
      }

      id = R.id.stool;
      CommonTitleView stool = rootView.findViewById(id);
      if (stool == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityScripConversationNewFriendBinding((ConstraintLayout) rootView, ivEmpty,
          ivHeaderBg, rvConversationList, stool);
    }
    // getResourceName turns the int id into its resource name, so the message shows the layout's
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

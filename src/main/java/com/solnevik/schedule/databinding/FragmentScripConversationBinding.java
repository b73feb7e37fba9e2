/*
 * Binds the fragment_scrip_conversation layout, a ConstraintLayout root holding an empty-state
 * ImageView and a conversation RecyclerView, to a small holder. inflate produces the tree and bind
 * checks that both child ids exist before building the holder. If either is absent, bind throws
 * with the resource name of that id.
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

public final class FragmentScripConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id iv_empty, so a layout that reuses this id for a non-ImageView would fail
   * with ClassCastException in bind.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView conversationList;

  private FragmentScripConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull RecyclerView conversationList) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScripConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScripConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; attaching is done manually below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scrip_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScripConversationBinding bind(@NonNull View rootView) {
    int id;
    // iv_empty is checked before rv_conversation_list, so when both are absent the message names
    // iv_empty.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv_conversation_list;
      RecyclerView conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException here.
      return new FragmentScripConversationBinding((ConstraintLayout) rootView, emptyImage,
          conversationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

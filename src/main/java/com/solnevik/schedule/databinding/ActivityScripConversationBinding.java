/*
 * Binds the activity_scrip_conversation layout's ConstraintLayout root and seven child views to
 * final typed fields, so callers reach those views without their own lookups. Either inflate
 * overload loads the layout and passes its root to bind. bind resolves the seven ids in a fixed
 * order and calls the private constructor only once all are found, so no instance holds a null
 * field. The first lookup that returns null ends bind with a NullPointerException naming that id,
 * and a root that is not a ConstraintLayout fails at the cast.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityScripConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final RadioButton rbFriend;

  @NonNull
  public final RadioButton rbScript;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final CommonTitleView stool;

  @NonNull
  public final View vPoint;

  private ActivityScripConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivHeaderBg, @NonNull RadioButton rbFriend,
      @NonNull RadioButton rbScript, @NonNull RadioGroup rgTab, @NonNull CommonTitleView stool,
      @NonNull View vPoint) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivHeaderBg = ivHeaderBg;
    this.rbFriend = rbFriend;
    this.rbScript = rbScript;
    this.rgTab = rgTab;
    this.stool = stool;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScripConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScripConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns this layout's own root, which bind needs,
    // rather than the parent. A non-null parent still lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_scrip_conversation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScripConversationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.rb_friend;
      RadioButton rbFriend = rootView.findViewById(id);
      if (rbFriend == null) {
        break missingId;
      }

      id = R.id.rb_script;
      RadioButton rbScript = rootView.findViewById(id);
      if (rbScript == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.stool;
      CommonTitleView stool = rootView.findViewById(id);
      if (stool == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast assumes the layout's top element is
      // a ConstraintLayout.
      return new ActivityScripConversationBinding((ConstraintLayout) rootView, flContent,
          ivHeaderBg, rbFriend, rbScript, rgTab, stool, vPoint);
    }
    // id still holds the failed lookup. For example, if fl_content and iv_header_bg are found but
    // rb_friend is not, id is R.id.rb_friend and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

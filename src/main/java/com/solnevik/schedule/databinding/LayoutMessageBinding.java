/*
 * Gives typed access to the content and time texts, the circular head image, the more layout and
 * the NickNameTextView of a message row with a RelativeLayout root. Both inflate overloads build
 * the tree and pass it to bind, which resolves the five children by ID in a fixed order. Binding
 * succeeds only when all five exist. The first missing one ends it with a NullPointerException
 * naming its ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final NickNameTextView nameText;

  @NonNull
  public final TextView timeText;

  private LayoutMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentText,
      @NonNull CircleImageView headImage, @NonNull LinearLayout moreLayout,
      @NonNull NickNameTextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.headImage = headImage;
    this.moreLayout = moreLayout;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView on the next line attaches the view when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it holds the failed ID. If moreLL is missing,
    // nameTv and timeTv are never searched and the message names moreLL.
    missingId: {
      id = R.id.contentTv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.moreLL;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      NickNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutMessageBinding((RelativeLayout) rootView, contentText, headImage, moreLayout,
          nameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

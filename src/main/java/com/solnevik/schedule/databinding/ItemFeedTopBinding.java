/*
 * Inflates or wraps the item_feed_top layout and hands back its child views as final fields, so
 * callers do not repeat lookups. Both inflate overloads end in bind. bind looks up each required
 * child by ID in a fixed order, stops at the first one absent and throws with that ID's resource
 * name. The root must be a RelativeLayout and is exposed twice, through getRoot and as rootLayout.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class ItemFeedTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFriendBtn;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final NickNameTextView nameText;

  /**
   * Same object as rootView: bind stores the cast root here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so only bind creates instances, and bind passes only views it has checked for null.
   */
  private ItemFeedTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView addFriendBtn,
      @NonNull ImageView headerImage, @NonNull NickNameTextView nameText,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout tagsLayout,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.headerImage = headerImage;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.tagsLayout = tagsLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, but a non-null parent still lets
    // it build layout params from the root's layout attributes; the view is added by hand below
    // only when asked.
    View root = inflater.inflate(R.layout.item_feed_top, parent, false);
    // With attachToParent true and a null parent this fails at addView, so callers passing true
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTopBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block lands at the throw below, with id still holding the ID just
    // looked up, which is the missing one.
    missingId: {
      id = R.id.addFriendBtn;
      TextView addFriendBtn = rootView.findViewById(id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      NickNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException before tags and
      // timeTv are even checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tags;
      LinearLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemFeedTopBinding((RelativeLayout) rootView, addFriendBtn, headerImage, nameText,
          rootLayout, tagsLayout, timeText);
    }
    // getResourceName returns the full package:type/entry name, so the message points straight at
    // the entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

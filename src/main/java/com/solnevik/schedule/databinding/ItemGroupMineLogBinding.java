/*
 * Binds the item_group_mine_log layout: a ConstraintLayout root that holds a head image, a message
 * content text and a name text. inflate creates the tree without attaching it, adds it to the
 * parent if asked, then calls bind. bind finds each child by id and creates the holder only after
 * all three lookups succeed; otherwise it throws, naming the first id it could not find.
 * ItemGroupOtherLogBinding looks up the same three ids against its own layout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemGroupMineLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView nameText;

  private ItemGroupMineLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headImage, @NonNull TextView messageContent, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.messageContent = messageContent;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMineLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMineLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and addView below attaches once when requested;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_group_mine_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMineLogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The order is headImage, messageContentTv, nameTv; if only nameTv is missing, two lookups
    // succeed before the break and the message names nameTv.
    missingId: {
      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.messageContentTv;
      TextView messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Reaching this line means all three children were found; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemGroupMineLogBinding((ConstraintLayout) rootView, headImage, messageContent,
          nameText);
    }
    // The id still holds the lookup that failed, and getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

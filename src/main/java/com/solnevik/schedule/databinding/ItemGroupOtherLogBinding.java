/*
 * Binds the item_group_other_log layout: a ConstraintLayout root with a head image, a message
 * content text and a name text. inflate builds the tree unattached, adds it to the parent if asked
 * and passes it to bind. bind resolves each child by id and builds the holder only when all three
 * are present, otherwise it throws with the missing id's name. It uses the same ids as
 * ItemGroupMineLogBinding but inflates its own layout, so the two bindings are not
 * interchangeable.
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

public final class ItemGroupOtherLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView nameText;

  private ItemGroupOtherLogBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGroupOtherLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupOtherLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false delays attaching so addView attaches once when requested; a true flag needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_group_other_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupOtherLogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The lookups run headImage, messageContentTv, nameTv; if both headImage and nameTv are
    // missing, the message names headImage because it is checked first.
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

      // All three children exist at this point; the root cast throws ClassCastException for a view
      // that is not a ConstraintLayout.
      return new ItemGroupOtherLogBinding((ConstraintLayout) rootView, headImage, messageContent,
          nameText);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

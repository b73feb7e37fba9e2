/*
 * Binds the views of the item_call_student layout to typed fields: a round CircleImageView
 * headImage and the stage, status and user-name texts, all under a RelativeLayout root. inflate
 * creates the tree and bind resolves the four children by ID in order, throwing with the resource
 * name of the first missing ID. A returned instance therefore has all fields non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCallStudentBinding implements ViewBinding {
  /**
   * bind casts the supplied view to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView stageTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView userNameTv;

  private ItemCallStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headImage, @NonNull TextView stageTv, @NonNull TextView statusTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.stageTv = stageTv;
    this.statusTv = statusTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent but not attaching lets the inflater resolve layout params while keeping
    // the returned view as the layout root.
    View root = inflater.inflate(R.layout.item_call_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If headImage and stageTv are found but statusTv is not, id holds R.id.statusTv at the break
    // and userNameTv is skipped.
    missingId: {
      id = R.id.headImage;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.stageTv;
      TextView stageTv = rootView.findViewById(id);
      if (stageTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemCallStudentBinding((RelativeLayout) rootView, headImage, stageTv, statusTv,
          userNameTv);
    }
    // Turns the missing ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_note_edit_guide1, whose RelativeLayout root must contain an ImageView with id
 * iv_bottom. The one-argument inflate delegates with no parent. The three-argument inflate
 * inflates, optionally attaches, and passes the root to bind. bind looks the image up and either
 * builds the binding or throws with the missing id's resource name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutNoteEditGuide1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  private LayoutNoteEditGuide1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomImage) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteEditGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteEditGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, and
    // inflate returns the root itself. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_note_edit_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteEditGuide1Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. A null result breaks out of the
      // labelled block to the throw below.
      id = R.id.iv_bottom;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      return new LayoutNoteEditGuide1Binding((RelativeLayout) rootView, bottomImage);
    }
    // Reached only by break. getResourceName turns the id that failed into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

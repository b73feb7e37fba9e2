/*
 * Binds include_tags, a FrameLayout root containing a single TextView. inflate builds the tree and
 * passes it to bind, which looks up that one child and returns a holder exposing it as tagTv2. If
 * the child is absent, bind throws with the id's resource name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class IncludeTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagTv2;

  private IncludeTagsBinding(@NonNull FrameLayout rootView, @NonNull TextView tagTv2) {
    this.rootView = rootView;
    this.tagTv2 = tagTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTagsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The field tagTv2 maps to id tv_tag_2. Only this id is checked, so it is the one any
      // missing-view error names.
      id = R.id.tv_tag_2;
      TextView tagTv2 = rootView.findViewById(id);
      if (tagTv2 == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here even when the child was
      // found.
      return new IncludeTagsBinding((FrameLayout) rootView, tagTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_sign_in_recy layout: a LinearLayout root containing a
 * RecyclerView named labels and a tag name TextView. Inflate creates the tree, and bind finds the
 * two children. Bind throws with the missing id's resource name or returns a holder with fixed
 * references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSignInRecyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is exposed; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView labels;

  @NonNull
  public final TextView tagNameTv;

  private ItemSignInRecyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView labels,
      @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.labels = labels;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInRecyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInRecyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_in_recy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInRecyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.labels;
      RecyclerView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.tagNameTv;
      TextView tagNameTv = rootView.findViewById(id);
      if (tagNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a missing child is
      // reported by id before a cast of a mismatched root can fail.
      return new ItemSignInRecyBinding((LinearLayout) rootView, labels, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

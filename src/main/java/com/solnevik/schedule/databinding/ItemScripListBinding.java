/*
 * Wraps the views of the item_scrip_list layout, whose root is a SwipeMenuLayout, in final fields
 * so callers reach them without repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind can also be called directly on a view inflated elsewhere. It finds
 * ten required child views by ID and throws if any is absent. The binding never changes after
 * construction, and getRoot returns the same root that was bound.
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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solnevik.schedule.R;

public final class ItemScripListBinding implements ViewBinding {
  /**
   * The root is typed as SwipeMenuLayout, so bind only succeeds when the view it receives is one;
   * any other root type fails at the cast with ClassCastException.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewRedPot;

  private ItemScripListBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivBg1, @NonNull ImageView ivDel,
      @NonNull ImageView ivHead, @NonNull ImageView ivNameBg, @NonNull ImageView ivRed,
      @NonNull ConstraintLayout layoutHead, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View viewRedPot) {
    this.rootView = rootView;
    this.content = content;
    this.ivBg1 = ivBg1;
    this.ivDel = ivDel;
    this.ivHead = ivHead;
    this.ivNameBg = ivNameBg;
    this.ivRed = ivRed;
    this.layoutHead = layoutHead;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewRedPot = viewRedPot;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScripListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams derived from a parent and is left detached, so
    // the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams for that parent
    // type. Attach is always false so inflate returns the layout's own root, not the parent.
    // Attaching is done explicitly below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_scrip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScripListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view in the order below, and later lookups are skipped. For example, if content
    // through ivRed are found but layoutHead is not, the message names layoutHead even when tvName
    // is also absent.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView ivBg1 = (ImageView) rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivNameBg;
      ImageView ivNameBg = (ImageView) rootView.findViewById(id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.ivRed;
      ImageView ivRed = (ImageView) rootView.findViewById(id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      ConstraintLayout layoutHead = (ConstraintLayout) rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_red_pot;
      View viewRedPot = rootView.findViewById(id);
      if (viewRedPot == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views, so every field of the new
      // binding is set.
      return new ItemScripListBinding((SwipeMenuLayout) rootView, content, ivBg1, ivDel, ivHead,
          ivNameBg, ivRed, layoutHead, tvName, tvTime, viewRedPot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps item_feeds_comment_title and exposes six of its children as final fields. bind
 * fetches them by ID in a fixed order, commentNumberTv first and sortedDivider last, and throws
 * NullPointerException naming the first one absent. Only after all six are found does it cast the
 * root to RelativeLayout. A root of another type therefore shows up as a ClassCastException only
 * when every child exists.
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

import com.solnevik.schedule.R;

public final class ItemFeedsCommentTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNumberText;

  /**
   * Bound from the divider ID and typed as plain View, so any widget class there is accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout hotSortedLayout;

  @NonNull
  public final TextView hotSortedText;

  @NonNull
  public final TextView newSortedText;

  /**
   * Bound from sortedDivider; like dividerLine, it is only a View.
   */
  @NonNull
  public final View sortedDividerLine;

  /**
   * Private: instances come only from bind, after all six lookups have returned non-null.
   */
  private ItemFeedsCommentTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentNumberText, @NonNull View dividerLine,
      @NonNull LinearLayout hotSortedLayout, @NonNull TextView hotSortedText,
      @NonNull TextView newSortedText, @NonNull View sortedDividerLine) {
    this.rootView = rootView;
    this.commentNumberText = commentNumberText;
    this.dividerLine = dividerLine;
    this.hotSortedLayout = hotSortedLayout;
    this.hotSortedText = hotSortedText;
    this.newSortedText = newSortedText;
    this.sortedDividerLine = sortedDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching; a non-null parent still shapes the root's layout params during
    // inflation.
    View root = inflater.inflate(R.layout.item_feeds_comment_title, parent, false);
    // attachToParent true with a null parent fails at addView, so that combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsCommentTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that just failed, which the throw below
    // reports.
    missingId: {
      id = R.id.commentNumberTv;
      TextView commentNumberText = rootView.findViewById(id);
      if (commentNumberText == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.hotSortedLayout;
      LinearLayout hotSortedLayout = rootView.findViewById(id);
      if (hotSortedLayout == null) {
        break missingId;
      }

      id = R.id.hotSortedTv;
      TextView hotSortedText = rootView.findViewById(id);
      if (hotSortedText == null) {
        break missingId;
      }

      id = R.id.newSortedTv;
      TextView newSortedText = rootView.findViewById(id);
      if (newSortedText == null) {
        break missingId;
      }

      id = R.id.sortedDivider;
      View sortedDividerLine = rootView.findViewById(id);
      if (sortedDividerLine == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, so a wrongly typed root is detected last, after
      // every child check.
      return new ItemFeedsCommentTitleBinding((RelativeLayout) rootView, commentNumberText,
          dividerLine, hotSortedLayout, hotSortedText, newSortedText, sortedDividerLine);
    }
    // Resolves the failing integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
